package krk.app.game;

import com.badlogic.gdx.scenes.scene2d.Stage;

/** Test access to a screen's screen-space stage. */
public final class Hud {
    private Hud() {
    }

    public static Stage of(BaseScreen screen) {
        return screen.hud;
    }
}
