/*
 * Pools explosions for a Boss1Level. Pool.obtain calls newObject only when no freed explosion is
 * waiting, so each explosion gets its EffectListener once, at creation, and keeps it through
 * reuse.
 */
package app.level.pool;

import com.badlogic.gdx.utils.Pool;

import game.level.FireballExplosion;

class EffectPool extends Pool {
  final Boss1Level level;

  EffectPool(Boss1Level level) {
    this.level = level;
  }

  protected FireballExplosion createEffect() {
    FireballExplosion result = new FireballExplosion();
    result.addListener(new EffectListener(this, result));
    return result;
  }

  @Override
  protected Object newObject() {
    return createEffect();
  }
}
