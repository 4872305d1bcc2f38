package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.MainGame;

/**
 * Click handler for the title screen's play button: it plays the click sound and passes 1 to
 * changeScreen.
 */
class PlayListener extends ClickListener {
	final TitleScreen menu;

	PlayListener(TitleScreen menu) {
		this.menu = menu;
	}

	public void clicked(InputEvent event, float x, float y) {
	    MainGame.musicManager.playSound("click");
		menu.changeScreen(1);
	}


}
