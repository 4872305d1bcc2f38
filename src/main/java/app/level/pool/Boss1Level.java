/*
 * Runs a boss fight on tiled/lvlboss1.tmx. The boss is created when the map's "boss" object is
 * loaded, and the constructor then connects it to the hero, to the event listener and to a health
 * bar. The boss's listener calls fireShot and enrage. fireShot launches pooled fireballs, and
 * their shot listener later frees them and calls spawnEffect. enrage starts a 3 second countdown
 * that update turns into completeLevel, and update also moves the health bar above the boss every
 * frame.
 */
package app.level.pool;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

import game.enemy.Boss;
import game.level.Fireball;
import game.level.FireballExplosion;
import game.level.GameLevel;
import app.hud.BossHealthBar;
import game.level.MainGame;
import krk.app.ActionListener;
import krk.game.engine.actors.DamageInfo;

public class Boss1Level extends GameLevel {
  Boss boss;
  private float timer;
  private ActionListener bossListener = new Boss1EventListener(this);
  ActionListener shotListener = new Boss1ShotListener(this);
  Pool shotPool = new ShotPool(this);
  Pool effectPool = new EffectPool(this);
  private BossHealthBar healthBar;

  public Boss1Level() {
    super(15);
    // boss has no initializer, so a value assigned while super(15) runs is kept. The fields that
    // do have initializers are only set after super(15) returns. If boss is still null here,
    // construction stops with an Error.
    if (boss == null) {
      throw new Error("Boss not defined yet");
    }
    boss.setTarget(hero);
    boss.addListener(bossListener);
    healthBar = new BossHealthBar();
    stage.addActor(healthBar);
    boss.setHealthBar(healthBar);
  }

  void fireShot(Fireball fireball) {
    addEntity(fireball);
    // atan2 returns radians, converted here to degrees: 1.5708 becomes 90.
    float angle = (float) Math.atan2(hero.getY() - boss.getY(), hero.getX() - boss.getX());
    fireball.setFuse();
    // The speed is 400 and the angle is in degrees. For example, a hero level with the boss and to
    // its left gives atan2 = π, which is 180 degrees.
    fireball.setRange(520);
    fireball.setVelocity(400, angle * 180 / (float) Math.PI);
    // The listener has to be added on every launch, because ShotPool creates bare fireballs and
    // the shot listener removes it again before freeing them.
    fireball.addListener(shotListener);
  }

  void spawnEffect(Fireball fireball) {
    // Pooled explosions already carry their EffectListener, which frees them when they report
    // action 1.
    FireballExplosion explosion = (FireballExplosion) effectPool.obtain();
    explosion.setPosition(fireball.getX(), fireball.getY());
    addEntity(explosion);
    explosion.play();
  }

  final void enrage() {
    state = 2;
    // With a delta of 1/60, this timer lasts 180 updates before completeLevel runs.
    timer = 3.0f;
    hero.stopMoving();
  }

  @Override
  protected void update(float delta) {
    if (timer > 0f) {
      timer -= delta;
      // The timer crosses zero once per enrage, so completeLevel runs a single time for each
      // enrage.
      if (timer <= 0f) {
        completeLevel();
      }
    }
    // Puts the bar at the boss's x and 20 above its top before the superclass update runs.
    healthBar.setX(boss.getX());
    healthBar.setY(boss.getTop() + 20);
    super.update(delta);
  }

  @Override
  protected void loadUnknownObject(MapObject obj) {
    if (obj.getName().equals("boss")) {
      Rectangle r = ((RectangleMapObject) obj).getRectangle();
      boss = new Boss();
      // Centers the boss across the rectangle and sets its middle on the rectangle's y. For
      // example, r.x 100, width 200 and a boss 100 wide give x = 150.
      boss.setPosition(r.x + (r.width - boss.getWidth()) / 2, r.y - boss.getHeight() / 2);
      addEntity(boss);
    }
  }

  @Override
  protected void onCollision(DamageInfo actor1, DamageInfo actor2, float delta) {
    // A boss fireball hitting the hero, in either argument order, damages the hero, ignites the
    // fireball, plays a sound and refreshes the HUD. Any other pair goes to the superclass.
    if (actor1 == hero && actor2 instanceof Fireball) {
      hero.onEnemyHit((Fireball) actor2);
      ((Fireball) actor2).ignite();
      MainGame.musicManager.playSound("hit2");
      refreshHud();
    } else if (actor2 == hero && actor1 instanceof Fireball) {
      hero.onEnemyHit((Fireball) actor1);
      ((Fireball) actor1).ignite();
      MainGame.musicManager.playSound("hit2");
      refreshHud();
    } else {
      super.onCollision(actor1, actor2, delta);
    }
  }

  @Override
  protected void setupBackground() {
    farLeft = new Image(MainGame.atlas.findRegion("bossbg2"));
    tmxPath = "tiled/lvlboss1.tmx";
  }
}
