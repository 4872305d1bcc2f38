package game.level;

import com.badlogic.gdx.utils.Pool;

/**
 * Hero projectiles. fireBullet sets the type and listener on every shot, so new ones are bare.
 */
class ProjectilePool extends Pool<Projectile> {

    ProjectilePool(GameLevel world) {
    }

    @Override
    protected Projectile newObject() {
        return new Projectile();
    }
}
