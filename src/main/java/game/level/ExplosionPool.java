package game.level;

import com.badlogic.gdx.utils.Pool;

/**
 * Explosions left by hero projectiles. Each one leaves the level by itself when its animation
 * ends.
 */
class ExplosionPool extends Pool<Explosion> {
    final GameLevel world;

    ExplosionPool(GameLevel world) {
        this.world = world;
    }

    @Override
    protected Explosion newObject() {
        Explosion explosion = new Explosion();
        // Added only at creation, so a recycled explosion keeps its single listener.
        explosion.addListener(new EffectReleaseListener<Explosion>(world, this, explosion));
        return explosion;
    }
}
