/*
 * On action 1, removes the stored explosion from its Boss1Level and frees the reporting actor into
 * that level's effect pool.
 */
package app.level.pool;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.level.FireballExplosion;
import krk.app.ActionListener;

class EffectListener extends ActionListener {
  final EffectPool pool;
  private final FireballExplosion effect;

  EffectListener(EffectPool pool, FireballExplosion effect) {
    this.pool = pool;
    this.effect = effect;
  }

  @Override
  protected void onAction(int action, Actor actor) {
    // EffectPool attaches each listener to the very explosion it stores, so both refer to one
    // object.
    if (action == 1) {
      pool.level.removeEntity(effect);
      pool.level.effectPool.free((FireballExplosion) actor);
    }
  }
}
