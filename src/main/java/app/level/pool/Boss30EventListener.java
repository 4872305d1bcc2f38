/*
 * Turns the boss's action codes into Boss30Level calls, but spawns enemies only while the hero
 * stands clear of the boss. Code 1001 fires a pooled fireball from the boss's position through
 * fireShot. Code 1003 may add a fast snake, a pterosaur or a knight, each wired to the level's
 * enemy listener. Code 1004 shows a message above the boss, and code 1002 calls enrage. All state
 * lives in the level.
 */
package app.level.pool;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.enemy.FastSnake;
import game.enemy.KnightBoss;
import game.enemy.Pterosaur;
import game.level.Fireball;
import krk.app.ActionListener;

/**
 * Action listener for boss to spawn enemies
 */
class Boss30EventListener extends ActionListener {
  final Boss30Level level;

  Boss30EventListener(Boss30Level level) {
    this.level = level;
  }

  /**
   * Reacts to the boss's actions: fires shots, spawns more enemies
   * depending on where the hero is and on the boss's health, shows
   * text or ends the level
   */
  @Override
  protected void onAction(int action, Actor actor) {
    if (action == 1001) {
      Fireball fireball = (Fireball) level.shotPool.obtain();
      fireball.setY(level.boss.getY());
      fireball.setX(level.boss.getX());
      level.fireShot(fireball);
    }
    if (action == 1003) {
      // The hero is clear when its x differs from the boss's by at least the boss width, or its y
      // by at least the boss height. With a boss 200 wide, a hero 150 to the side at the same y
      // blocks spawning.
      if (Math.abs(level.hero.getX() - level.boss.getX()) >= level.boss.getWidth() || Math.abs(level.hero.getY() - level.boss.getY()) >= level.boss.getHeight()) {
        // Between .45 and .95 health, a 25% roll spawns something, with equal odds of a snake or a
        // pterosaur.
        if (level.boss.healthRatio() < .95 && level.boss.healthRatio() > .45 & Math.random() * 100 > 75) {
          if (Math.random() * 100 > 50) {
            FastSnake snake = new FastSnake();
            snake.setX(level.boss.getX());
            // The spawn height is the hero's y plus a random amount up to 1024.
            snake.setY((float) (level.hero.getY() + Math.random() * 1024));
            level.addEntity(snake);
            snake.addListener(level.enemyListener);
          } else {
            Pterosaur pterosaur = new Pterosaur();
            pterosaur.setX(level.boss.getX());
            pterosaur.setY((float) (level.hero.getY() + Math.random() * 1024));
            level.addEntity(pterosaur);
            pterosaur.addListener(level.enemyListener);
          }
        } else if (level.boss.healthRatio() < .45 && Math.random() * 100 > 50) {
          KnightBoss knight = new KnightBoss();
          // The knight lands up to 256 to the right of the boss, at the hero's y plus up to 512.
          knight.setPosition((float) (level.boss.getX() + Math.random() * 256), (float) (level.hero.getY() + Math.random() * 512));
          knight.setTarget(level.hero);
          level.addEntity(knight);
          knight.addListener(level.enemyListener);
        }
      }
    } else if (action == 1004) {
      level.showMessage(" Dodge ", level.boss.getX(), level.boss.getY() + 30, 1.0f);
    } else if (action == 1002) {
      level.enrage();
    }
  }
}
