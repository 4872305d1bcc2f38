package app.level.pool;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.level.Fireball;
import krk.app.ActionListener;

/**
 * Removes a finished boss fireball and returns it to the pool;
 * an exploded one also leaves an explosion effect
 */
class Boss30ShotListener extends ActionListener {
  final Boss30Level level;

  Boss30ShotListener(Boss30Level level) {
    this.level = level;
  }

  @Override
  protected void onAction(int action, Actor actor) {
    if (action == 2) {
      Fireball fireball = (Fireball) actor;
      level.removeEntity(fireball);
      // Removed before freeing, because fireShot adds the listener again on reuse.
      fireball.removeListener(level.shotListener);
      level.shotPool.free(fireball);
    } else if (action == 1) {
      Fireball fireball = (Fireball) actor;
      level.removeEntity(fireball);
      fireball.removeListener(level.shotListener);
      level.shotPool.free(fireball);
      // The freed fireball's position is used for the explosion.
      level.spawnEffect(fireball);
    }
  }
}
