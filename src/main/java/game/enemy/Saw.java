/*
 * A saw hazard that loops a short 24 fps animation, takes no projectile damage and reports a fixed
 * score. restart turns gravity off and sets its velocity to zero.
 */
package game.enemy;

import game.level.MainGame;
import game.level.Projectile;
import krk.game.scene.AnimatedSprite;

public class Saw extends Enemy {
  private AnimatedSprite sprite;
  /**
   * This is the class's own field, so getScoreValue returns 10 whatever the inherited scoreValue
   * holds.
   */
  private int scoreValue = 10;

  public Saw() {
    sprite = new AnimatedSprite(MainGame.atlas.findRegion("item_saw"), 180, 180);
    setHitInset(80);
    setDisplay(sprite);
    sprite.setFrameRate(24);
    sprite.playRange(0, 2, true);
    sprite.setListener(new SawAnimationListener(this));
    sprite.playRange(0, 2, true);
  }

  @Override
  public void takeDamage(Projectile projectile) {
  }

  @Override
  public void update(float delta) {
    super.update(delta);
  }

  public void restart() {
    noGravity = true;
    setVelocity(0, 0);
  }

  @Override
  public int getScoreValue() {
    return scoreValue;
  }
}
