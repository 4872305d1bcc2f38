/*
 * A Penguin variant that moves between idle, alerted and chasing on hero contact while reusing
 * Penguin's movement. Penguin.update turns speed into walking velocity, so stopping sets speed to
 * 0 and chasing sets it to 400. Once alerted, setState is blocked until death, so the alert pose
 * stays.
 */
package game.enemy;

import game.level.Hero2;
import game.level.MainGame;
import krk.game.scene.AnimatedSprite;

public class Chaser extends Penguin {
  private boolean alerted, chasing;

  public Chaser() {
    setSize(50, 35);
    sprite = new AnimatedSprite(MainGame.atlas.findRegion("enemy2"), 80, 50);
    setDisplay(sprite);
    sprite.setFrameRate(12);
    sprite.setListener(new ChaserAnimationListener(this));
    fallFrames = new int[]{3, 2, 1, 0};
    chargeFrames = new int[]{3, 2, 1, 0};
    walkFrames = new int[]{3, 2, 1, 0};
    attackFrames = new int[]{0, 0, 0, 0};
    hurtFrame = 5;
    scoreValue = 200;
    speed = 125;
    facingScale = -1;
  }

  @Override
  protected void setState(int state) {
    // an alerted chaser keeps its pose until it is dead
    if (this.state != state && !animating && (!alerted || dead)) {
      super.setState(state);
      // Penguin's switch has no case 10 and restores the old state. This line then stores 10
      // anyway, and case 10 shows frame 4.
      this.state = state;
      switch (this.state) {
        case 10:
          sprite.setFrame(4);
          break;
      }
    }
  }

  @Override
  public void onTargetSpotted(Hero2 hero) {
    if (alerted && !chasing) {
      chasePlayer(hero);
    }
  }

  @Override
  public void takeContactDamage(Hero2 hero, float delta) {
    // A fast hero kills it outright: with a delta of 1/60, the speed scale must exceed 1200.
    // Otherwise contacts cycle through alert, then chase, then stop, then chase again. Penguin's
    // hit point handling never runs.
    if (hero.getSpeedScale() * delta > 20) {
      setVelocityY(200);
      die();
    } else {
      if (chasing) {
        stopChase();
      } else if (alerted) {
        chasePlayer(hero);
      } else {
        beginPursuit();
      }
    }
  }

  public boolean isAlerted() {
    return alerted;
  }

  public boolean isChasing() {
    return chasing;
  }

  private void chasePlayer(Hero2 hero) {
    chasing = true;
    // The chaser faces the hero and is nudged 4 toward it. Penguin.update then applies the 400
    // speed in that direction.
    speed = 400;
    if (getX() < hero.getX()) {
      facingRight = true;
      moveBy(4, 0);
    } else {
      facingRight = false;
      moveBy(-4, 0);
    }
  }

  private void stopChase() {
    chasing = false;
    speed = 0;
  }

  private void beginPursuit() {
    // setState runs before alerted is set, because the alerted gate would otherwise block it.
    setState(10);
    alerted = true;
    speed = 0;
  }
}
