package game.level;

import com.badlogic.gdx.utils.Pool;

/**
 * Poofs left by exploded enemy fireballs. Each one leaves the level by itself when its animation
 * ends.
 */
class FireballExplosionPool extends Pool<FireballExplosion> {
    final GameLevel world;

    FireballExplosionPool(GameLevel world) {
        this.world = world;
    }

    @Override
    protected FireballExplosion newObject() {
        FireballExplosion poof = new FireballExplosion();
        // Added only at creation, so a recycled poof keeps its single listener.
        poof.addListener(new EffectReleaseListener<FireballExplosion>(world, this, poof));
        return poof;
    }
}
