package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Fails the level on the hero's death (event 1). Only the first one counts: a fireball can still
 * hit the dead hero, and each such hit fires event 1 again.
 */
class HeroDeathListener extends ActionListener {
    final GameLevel world;
    private boolean failed;

    HeroDeathListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1 && !failed) {
            failed = true;
            world.onLevelFailed();
        }
    }
}
