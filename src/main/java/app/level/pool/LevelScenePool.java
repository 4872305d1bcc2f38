/*
 * A libGDX Pool of FireballExplosion effects. Each newly built effect gets a
 * LevelScenePoolListener bound to this pool and to that effect.
 */
package app.level.pool;

import com.badlogic.gdx.utils.Pool;

import game.level.FireballExplosion;

class LevelScenePool extends Pool<FireballExplosion> {
  final Boss30Level owner;

  LevelScenePool(Boss30Level owner) {
    this.owner = owner;
  }

  protected FireballExplosion createLevelScene() {
    FireballExplosion e = new FireballExplosion();
    e.addListener(new LevelScenePoolListener(this, e));
    return e;
  }

  @Override
  protected FireballExplosion newObject() {
    return createLevelScene();
  }

}
