/*
 * Turns the boss's numeric action codes into calls on the Boss1Level it was built with, and keeps
 * no state of its own. Code 1001 takes a fireball from the level's shot pool, sets it at the
 * boss's position and passes it to fireShot. Code 1003 may spawn extra enemies, each wired to the
 * level's enemy listener. Code 1004 shows a message above the boss, and code 1002 calls enrage.
 */
package app.level.pool;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.enemy.KnightBoss;
import game.enemy.Monster;
import game.enemy.Penguin;
import game.level.Fireball;
import krk.app.ActionListener;

/**
 * Action listener for boss to spawn enemies
 */
class Boss1EventListener extends ActionListener {
  final Boss1Level level;

  Boss1EventListener(Boss1Level level) {
    this.level = level;
  }

  /**
   * Reacts to the boss's actions: fires shots, spawns more enemies
   * depending on its health, shows text or ends the level
   */
  @Override
  protected void onAction(int action, Actor actor) {
    // This test stands alone, so a 1001 code falls through the chain below without matching any
    // other branch.
    if (action == 1001) {
      Fireball fireball = (Fireball) level.shotPool.obtain();
      fireball.setY(level.boss.getY());
      fireball.setX(level.boss.getX());
      level.fireShot(fireball);
    }
    if (action == 1003) {
      // Spawns only when health is above .45 and below .95 and a 25% roll succeeds: at .60 a roll
      // of 80 spawns and a roll of 70 does nothing.
      if (level.boss.getHealthRatio() < .95 && level.boss.getHealthRatio() > .45 & Math.random() * 100 > 75) {
        if (Math.random() * 100 > 50) {
          Penguin penguin = new Penguin();
          penguin.setX(level.boss.getX());
          // The spawn height is the hero's y plus a random amount up to 1024.
          penguin.setY((float) (level.hero.getY() + Math.random() * 1024));
          level.addEntity(penguin);
          penguin.addListener(level.enemyListener);
        } else {
          Monster monster = new Monster();
          monster.setX(level.boss.getX());
          monster.setY((float) (level.hero.getY() + Math.random() * 1024));
          level.addEntity(monster);
          monster.addListener(level.enemyListener);
        }
      } else if (level.boss.getHealthRatio() < .35 && Math.random() * 100 > 50) {
        KnightBoss knight = new KnightBoss();
        // The knight lands up to 256 to the right of the boss and up to 512 above the hero's y.
        knight.setPosition((float) (level.boss.getX() + Math.random() * 256), (float) (level.hero.getY() + Math.random() * 512));
        knight.setTarget(level.hero);
        level.addEntity(knight);
        knight.addListener(level.enemyListener);
      }
    } else if (action == 1004) {
      level.showMessage(" Dodge ", level.boss.getX(), level.boss.getY() + 30, 1.0f);
    } else if (action == 1002) {
      level.enrage();
    }
  }
}
