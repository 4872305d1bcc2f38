package game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.level.MainGame;

/** Desktop start: one 960x540 window, the size of the game's virtual screen. */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Jungle Platformer");
        config.setWindowedMode(960, 540);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MainGame(new LogTracker()), config);
    }
}
