/*
 * Pools bare fireballs for a Boss1Level. fireShot adds the shot listener at each launch.
 */
package app.level.pool;

import com.badlogic.gdx.utils.Pool;

import game.level.Fireball;

class ShotPool extends Pool {
  final Boss1Level level;

  ShotPool(Boss1Level level) {
    this.level = level;
  }

  protected Fireball createShot() {
    return new Fireball();
  }

  @Override
  protected Object newObject() {
    return createShot();
  }
}
