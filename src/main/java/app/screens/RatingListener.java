package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.MainGame;

/**
 * Click handler for the title screen's rating button: it plays the click sound and passes 2 to
 * changeScreen.
 */
class RatingListener extends ClickListener {
	final TitleScreen menu;

	RatingListener(TitleScreen menu) {
		this.menu = menu;
	}

	public void clicked(InputEvent event, float x, float y) {
	    MainGame.musicManager.playSound("click");
		menu.changeScreen(2);
	}
}
