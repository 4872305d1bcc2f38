package app.level.pool;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;
import game.level.FireballExplosion;

class LevelScenePoolListener extends ActionListener {
  final LevelScenePool pool;
  private final FireballExplosion e;

  LevelScenePoolListener(LevelScenePool pool, FireballExplosion e) {
    this.pool = pool;
    this.e = e;
  }

  @Override
  protected void onAction(int type, Actor from) {
    // on event 1, take the effect off the level and return it to the pool
    if (type == 1) {
      pool.owner.removeEntity(this.e);
      // Only type 1 events act; the cast throws ClassCastException if the event source is not a
      // FireballExplosion.
      pool.owner.effectPool.free((FireballExplosion) from);
    }
  }

}
