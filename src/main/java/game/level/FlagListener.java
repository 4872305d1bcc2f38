package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Completes the level when the flag has finished coming down (event 1).
 */
class FlagListener extends ActionListener {
    final GameLevel world;

    FlagListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1) {
            world.completeLevel();
        }
    }
}
