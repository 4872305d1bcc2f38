/*
 * Draws the player health meter: a face icon, a nine-patch track to its right with its top level
 * with the icon's top, and a fill image inset 4 px and 2.5 px inside the track. setProgress scales
 * the fill width from a fraction of barLength.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.level.MainGame;

public class PlayerHealthBar extends Group {

	private Image bar;
	private Image faceIcon;
	private Image track;
	private float barLength = 100;

	public PlayerHealthBar() {

		this.faceIcon = new Image(MainGame.atlas.findRegion("health_bar_face2"));			

		this.addActor(faceIcon);
		this.track = new Image(new NinePatch(MainGame.atlas.findRegion("health_bar_track"), 6,6,6,6));
		this.track.setWidth(barLength + 8);
		track.setX(35);
		this.addActor(this.track);	
		this.track.setY(faceIcon.getTop() - this.track.getHeight() );

		this.bar = new Image(new NinePatch(MainGame.atlas.findRegion("health_bar_bar"), 1,1,6,6));

		this.addActor(this.bar);
		bar.setX(track.getX()+4);
		bar.setY(track.getY() + 2.5f);

		this.setSize(track.getRight(), faceIcon.getHeight());

	}

	public void setProgress(float f) {

		// For example, 0.25 times 100 gives a 25 px fill.
		float length = this.barLength * f;

		// A fraction under 0.02 gives less than 2 px, and the fill is hidden. Any wider fill is
		// shown again.
		if (length<2)
			bar.setVisible(false);
		else
			bar.setVisible(true);

		bar.setWidth(length);
	}




}
