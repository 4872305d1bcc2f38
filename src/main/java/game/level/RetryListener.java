package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Quit on the failed-level dialog (event 2) goes back to level select.
 */
class RetryListener extends ActionListener {
    final GameLevel world;

    RetryListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 2) {
            world.changeScreen(2);
        }
    }
}
