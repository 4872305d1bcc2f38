/*
 * A flying enemy with its own copy of the penguin-style state machine. setState chooses an
 * animation for each state code, and one-shot animations hold off unforced changes until
 * PterosaurAnimationListener clears animating. update keeps it flying at flySpeed in its facing
 * direction, except during a .4 s pause after a hit. Collisions reverse it with a sound, and death
 * forces the hurt frame.
 */
package game.enemy;

import game.level.Hero2;
import game.level.MainGame;
import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import game.level.Projectile;

public class Pterosaur extends Enemy {
  protected boolean facingRight;
  protected int[] walkFrames = {1, 1, 1, 1};
  protected int[] chargeFrames = {0, 0, 0, 0};
  protected AnimatedSprite sprite;
  protected int hurtFrame = 1;
  protected int[] attackFrames = {0, 0, 0, 2, 2, 2};
  private float timer;
  protected float flySpeed = 150;
  protected boolean animating;
  /**
   * This is the scaleX used when facing right, and left uses the negation, so -1 mirrors the art.
   */
  protected int scale = -1;
  protected int state = -1;
  protected int[] fallFrames = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};

  public Pterosaur() {
    sprite = new AnimatedSprite(MainGame.atlas.findRegion("dragon_fly"), 120, 50);
    setSize(120, 50);
    setDisplay(sprite);
    sprite.setFrameRate(12);
    // This loop shows until the first update sets state 1.
    sprite.play(new int[]{0, 0, 0, 1, 1, 2, 2, 2, 3, 3, 3}, true);
    sprite.setListener(new PterosaurAnimationListener(this));
    hitPoints = 6;
    scoreValue = 800;
    noGravity = true;
    damageScale = 2;
  }

  protected void setState(int state) {
    setState(state, false);
  }

  protected void setState(int state, boolean force) {
    if (this.state != state) {
      if (animating) {
        if (force) {
          animating = false;
        } else {
          return;
        }
      }
      int oldState = this.state;
      this.state = state;
      // There is no state 7 here, so that code falls to the default and is rejected.
      switch (this.state) {
        case 1:
          sprite.play(fallFrames, true);
          break;
        case 2:
          sprite.setFrame(0);
          break;
        case 3:
          sprite.play(chargeFrames, false);
          animating = true;
          break;
        case 4:
          sprite.play(walkFrames, false);
          animating = true;
          break;
        case 5:
          sprite.play(attackFrames, false);
          animating = true;
          break;
        case 6:
          sprite.setFrame(hurtFrame);
          break;
        default:
          // unknown states keep the previous one
          this.state = oldState;
      }
    }
  }

  @Override
  public void onDefeat(Chaser chaser) {
    super.onDefeat(chaser);
    setState(6);
    die();
    setVelocityY(200);
  }

  @Override
  public void takeDamage(Projectile projectile) {
    super.takeDamage(projectile);
    if (hitPoints > 0) {
      timer = .4f;
      setState(5);
      // The pterosaur faces the side the projectile came from. For example, a projectile at x 10
      // and a pterosaur at x 50 give scaleX -scale.
      if (projectile.getX() < getX()) {
        facingRight = false;
        setScaleX(-scale);
      } else {
        facingRight = true;
        setScaleX(scale);
      }
    } else {
      setVelocityY(200);
      die();
    }
  }

  @Override
  public void onTargetSpotted(Hero2 hero) {
    setState(4);
    if (hero.getX() > getX()) {
      facingRight = true;
    } else {
      facingRight = false;
    }
  }

  @Override
  public void takeContactDamage(Hero2 hero, float delta) {
    super.takeContactDamage(hero, delta);
    if (hitPoints > 0) {
      setState(3);
    } else {
      // Death by contact gives a velocity of -200, while death by a shot or a defeat gives +200.
      setVelocityY(-200);
      die();
    }
  }

  @Override
  public void update(float delta) {
    if (!dead) {
      // There is no airborne check here, unlike Penguin: with no pause running, it flies in state
      // 1. For example, a flySpeed of 150 facing left gives -150.
      if (timer <= 0) {
        setState(1);
        if (facingRight) {
          setScaleX(scale);
          setVelocityX(flySpeed);
        } else {
          setScaleX(-scale);
          setVelocityX(-flySpeed);
        }
      }
      if (timer > 0) {
        timer -= delta;
      }
    }
    super.update(delta);
  }

  @Override
  public void onCollide(DamageInfo damage) {
    turnAround();
  }

  @Override
  protected void die() {
    // The change is forced, so the hurt frame replaces any one-shot animation still playing.
    setState(6, true);
    super.die();
  }

  @Override
  public void turnAround() {
    // The sound plays on every turn, including each collision through onCollide.
    MainGame.musicManager.playSound("pterosaur");
    if (facingRight) {
      facingRight = false;
      setScaleX(-scale);
    } else {
      facingRight = true;
      setScaleX(scale);
    }
  }
}
