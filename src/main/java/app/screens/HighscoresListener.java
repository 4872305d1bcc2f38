/*
 * Click handler bound to the title screen's highscores button. It plays the click sound and then
 * passes 4 to changeScreen.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.MainGame;

class HighscoresListener extends ClickListener {
    final TitleScreen menu;

    HighscoresListener(TitleScreen menu) {
        this.menu = menu;
    }

    public void clicked(InputEvent event, float x, float y) {
        MainGame.musicManager.playSound("click");
        menu.changeScreen(4);
    }
}
