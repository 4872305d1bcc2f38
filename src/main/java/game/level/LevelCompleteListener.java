package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * The level-complete dialog's button (event 1) goes back to level select. Progress and score were
 * already saved by completeLevel.
 */
class LevelCompleteListener extends ActionListener {
    final GameLevel world;

    LevelCompleteListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1) {
            world.changeScreen(1);
        }
    }
}
