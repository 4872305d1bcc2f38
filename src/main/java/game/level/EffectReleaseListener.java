package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

import krk.app.ActionListener;
import krk.game.engine.actors.DamageInfo;

/**
 * Takes a one-shot effect off the level when its animation ends (event 1) and returns it to its
 * pool. Attached once, when the pool creates the effect.
 */
class EffectReleaseListener<T extends DamageInfo> extends ActionListener {
    final GameLevel world;
    private final Pool<T> pool;
    private final T effect;

    EffectReleaseListener(GameLevel world, Pool<T> pool, T effect) {
        this.world = world;
        this.pool = pool;
        this.effect = effect;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1) {
            world.removeEntity(effect);
            pool.free(effect);
        }
    }
}
