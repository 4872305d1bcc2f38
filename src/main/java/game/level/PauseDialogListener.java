package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Resume (event 1) goes back to the level, Quit (event 2) to level select. The music and sound
 * toggles' own 1 and 2 never arrive here: their listeners handle and stop them.
 */
class PauseDialogListener extends ActionListener {
    final GameLevel world;

    PauseDialogListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1) {
            world.resumeLevel();
        } else if (id == 2) {
            world.changeScreen(2);
        }
    }
}
