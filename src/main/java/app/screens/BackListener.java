/*
 * Click handler for the level-select screen that plays the click sound and then passes 2 to the
 * screen's changeScreen.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.MainGame;

class BackListener extends ClickListener {
	final LevelSelectScreen screen;

	BackListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	public void clicked(InputEvent event, float x, float y) {
	    MainGame.musicManager.playSound("click");
		screen.changeScreen(2);
	}
}
