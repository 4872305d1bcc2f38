/*
 * Lays out the pause panel on a 480 by 380 nine-patch background: a "paused" title, quit and
 * resume buttons, and music and sound toggles. Resume and quit clicks fire GameEvent 1 and 2 on
 * the dialog itself, while the toggles start from the saved mute flags and write changes back
 * through their listeners.
 */
package game.level;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PauseDialog extends Group {
	private ToggleButton musicToggle;
	private ToggleButton soundToggle;

	public PauseDialog() {
		// Created before the background but added after it, so it draws above.
		musicToggle=new ToggleButton(
				new Image(MainGame.atlas.findRegion("music_on")),
				new Image(MainGame.atlas.findRegion("music_off")));
		Image image=new Image(new NinePatch(MainGame.atlas.findRegion("dialog_bg"),60,60,60,60));
		image.setSize(480, 380);
		setSize(image.getWidth(), image.getHeight());
		addActor(image);
		Image paused=new Image(MainGame.atlas.findRegion("paused"));
		addActor(paused);
		// Centres the title horizontally with its top 36 units below the dialog's top edge.
		paused.setX((getWidth()-paused.getWidth())/2);
		paused.setY(getHeight()-paused.getHeight()-36);
		
		ImageButton resume=new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("resume_btn")),
				new TextureRegionDrawable(MainGame.atlas.findRegion("resume_btn_down")));
		addActor(resume);
		resume.setX(getWidth()/2+20);
		resume.setY(46);
		resume.addListener(new ResumeClickListener(this));
		ImageButton quit=new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("quit_btn")),
				new TextureRegionDrawable(MainGame.atlas.findRegion("quit_btn_down")));
		addActor(quit);
		// Quit's right edge sits 20 left of centre and resume's left edge 20 right of it, e.g.
		// quit x = 240 − width − 20 for the 480-wide dialog.
		quit.setX(getWidth()/2-quit.getWidth()-20);
		quit.setY(46);
		quit.addListener(new QuitClickListener(this));
		addActor(musicToggle);
		musicToggle.setY((getHeight())/2-musicToggle.getHeight()/2);
		musicToggle.setX(getWidth()/2-musicToggle.getWidth()-6);
		// Checked means playing, so a muted setting starts unchecked.
		musicToggle.setChecked(!MainGame.gameState.isMusicMuted());
		musicToggle.addListener(new MusicToggleListener(this));
		
		soundToggle=new ToggleButton(
				new Image(MainGame.atlas.findRegion("sound_on")),
				new Image(MainGame.atlas.findRegion("sound_off")));
		addActor(soundToggle);
		soundToggle.setY(musicToggle.getY());
		soundToggle.setX(getWidth()/2+6);
		soundToggle.setChecked(!MainGame.gameState.isSoundMuted());
		soundToggle.addListener(new SoundToggleListener(this));
	}
}
