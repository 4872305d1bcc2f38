/*
 * A libGDX Pool of Fireball objects; when none are free, newObject builds a fresh one via
 * createActor.
 */
package app.level.pool;

import com.badlogic.gdx.utils.Pool;

import game.level.Fireball;

class ActorPool extends Pool<Fireball> {
  final Boss30Level owner;

  ActorPool(Boss30Level owner) {
    this.owner = owner;
  }

  protected Fireball createActor() {
    return new Fireball();
  }

  @Override
  protected Fireball newObject() {
    return createActor();
  }

}
