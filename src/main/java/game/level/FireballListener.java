package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Removes an enemy fireball from the level; an exploded one (event 1) leaves a poof, an expired
 * one (event 2) does not. Level fireballs are not pooled.
 */
class FireballListener extends ActionListener {
    final GameLevel world;

    FireballListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1 || id == 2) {
            Fireball fireball = (Fireball) actor;
            world.removeEntity(fireball);
            fireball.removeListener(this);
            if (id == 1) {
                world.spawnPoof(fireball);
            }
        }
    }
}
