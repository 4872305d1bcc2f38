/*
 * Draws a boss health meter as one group: an icon, a nine-patch track to its right with its top
 * level with the icon's top, and a fill image inset 4 px across and 2.5 px up inside the track.
 * The constructor lays these out once, and setProgress only resizes the fill.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.level.MainGame;

public class BossHealthBar extends Group {

	private Image bar;
	private Image bossIcon;
	private Image track;
	private float barLength = 100;

	public BossHealthBar() {

		this.bossIcon = new Image(MainGame.atlas.findRegion("boss_bar_icon"));			

		this.addActor(bossIcon);
		this.track = new Image(new NinePatch(MainGame.atlas.findRegion("health_bar_track"), 6,6,6,6));
		this.track.setWidth(barLength + 8);
		track.setX(35);
		this.addActor(this.track);	
		this.track.setY(bossIcon.getTop() - this.track.getHeight() );

		this.bar = new Image(new NinePatch(MainGame.atlas.findRegion("boss_bar_bar"), 1,1,6,6));

		this.addActor(this.bar);
		bar.setX(track.getX()+4);
		bar.setY(track.getY() + 2.5f);

		this.setSize(track.getRight(), bossIcon.getHeight());

	}

	public void setProgress(float f) {

		// With barLength 100, a fraction of 0.5 gives a 50 px fill, and 1.0 the full 100 px. Any
		// fraction under 0.02 gives under 2 px, so the fill is hidden.
		float length = this.barLength * f;

		if (length<2) {
			bar.setVisible(false);
		} else {
			bar.setVisible(true);
		}
		bar.setWidth(length);
	}




}
