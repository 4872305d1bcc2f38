/*
 * Click handler shared by all level icons; it opens level 1 of screen changes only for icons that
 * are not locked.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.LevelIcon;
import game.level.MainGame;

class LevelClickListener extends ClickListener {
	final LevelSelectScreen screen;

	LevelClickListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {

		// The event target is cast to LevelIcon. A click on a locked icon does nothing, not even
		// the sound.
		LevelIcon levelIcon = (LevelIcon) event.getTarget();
		if (!levelIcon.isLocked()) {
			// selectedLevel is stored before changeScreen(1) is called.
			screen.selectedLevel = levelIcon.getLevel();
			screen.changeScreen(1);
			MainGame.musicManager.playSound("click");
		}


	}
}
