package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;
import krk.game.engine.actors.DamageInfo;

/**
 * Takes a finished hero projectile off the level: event 1 (a contact) with an explosion, event 2
 * (expired) without. A projectile that hit a brick also breaks it.
 */
class ProjectileListener extends ActionListener {
    final GameLevel world;

    ProjectileListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1) {
            Projectile projectile = (Projectile) actor;
            // Read before the projectile goes back to the pool.
            DamageInfo target = projectile.getTarget();
            world.removeProjectile(projectile, true);
            // A pooled projectile keeps the last brick it touched, so only a brick still in the
            // level is broken.
            if (target instanceof BrickBlock && target.hasParent()) {
                world.breakBrick((BrickBlock) target);
            }
        } else if (id == 2) {
            world.removeProjectile((Projectile) actor, false);
        }
    }
}
