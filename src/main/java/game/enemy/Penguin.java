/*
 * A ground enemy run by a numeric state machine. setState picks an animation for each state code,
 * and one-shot animations set animating until PenguinAnimationListener clears it, dropping
 * unforced changes meanwhile. Each update walks it at speed in its facing direction unless a hit
 * pause is running. Damage, contact, collisions and being spotted change its state and facing.
 * Chaser reuses it by replacing the frame arrays, speed and facingScale.
 */
package game.enemy;

import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class Penguin extends Enemy {
  protected boolean facingRight;
  protected int[] walkFrames = {4, 5, 6};
  protected int[] chargeFrames = {7, 7, 7, 7};
  protected AnimatedSprite sprite;
  protected int hurtFrame = 8;
  /**
   * This array holds four zeros, so state 7 loops frame 0 unless a subclass replaces it.
   */
  protected int[] deathFrames = new int[4];
  protected int[] attackFrames = {6, 6, 6, 6};
  protected float speed = 100;
  private float hitTimer;
  protected boolean animating;
  /**
   * This is the scaleX used when facing right, and facing left uses its negation, so -1 mirrors
   * art that faces the other way.
   */
  protected int facingScale = 1;
  /**
   * -1 matches no case, so the first call with a listed state takes effect.
   */
  protected int state = -1;
  protected int[] fallFrames = {0, 1, 2, 3};

  public Penguin() {
    sprite = new AnimatedSprite(MainGame.atlas.findRegion("enemy_penguin"), 70, 70);
    setSize(54, 54);
    setDisplay(sprite);
    sprite.setFrameRate(12);
    sprite.setListener(new PenguinAnimationListener(this));
    hitPoints = 2;
    scoreValue = 200;
  }

  protected void setState(int state) {
    setState(state, false);
  }

  protected void setState(int state, boolean force) {
    if (this.state != state) {
      // While a one-shot animation plays, unforced changes are dropped; force cuts the animation
      // short instead.
      if (animating) {
        if (force) {
          animating = false;
        } else {
          return;
        }
      }
      int oldState = this.state;
      this.state = state;
      switch (this.state) {
        case 1:
          sprite.play(fallFrames, true);
          break;
        case 2:
          sprite.setFrame(0);
          break;
        case 3:
          sprite.play(chargeFrames, false);
          // States 3, 4 and 5 play once and hold off unforced changes until their animation ends.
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
        case 7:
          sprite.play(deathFrames, true);
          break;
        default:
          // unknown states keep the previous one
          this.state = oldState;
          break;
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
    // If hit points remain, the penguin pauses .4 s in the attack pose and faces the projectile's
    // side. For example, a projectile at x 40 and a penguin at x 100 turn it left.
    if (hitPoints > 0) {
      hitTimer = .4f;
      setState(5);
      if (projectile.getX() < getX()) {
        facingRight = false;
        setScaleX(-facingScale);
      } else {
        facingRight = true;
        setScaleX(facingScale);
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
    // If it survives contact, it plays the charge animation once; otherwise it dies.
    super.takeContactDamage(hero, delta);
    if (hitPoints > 0) {
      setState(3);
    } else {
      die();
    }
  }

  @Override
  public void update(float delta) {
    if (!dead) {
      // Airborne penguins switch to state 7 without a new velocity. Grounded ones walk at speed
      // in the facing direction.
      if (hitTimer <= 0) {
        if (isAirborne()) {
          setState(7);
        } else {
          setState(1);
          // For example, a speed of 100 facing left gives a velocity of -100 and a scaleX of
          // -facingScale.
          if (facingRight) {
            setScaleX(facingScale);
            setVelocityX(speed);
          } else {
            setScaleX(-facingScale);
            setVelocityX(-speed);
          }
        }
      }
      // The timer is lowered after the check, so a hit pauses walking for .4 s; with a delta of .1
      // that is four updates.
      if (hitTimer > 0) {
        hitTimer -= delta;
      }
    }
    super.update(delta);
  }

  @Override
  public void onCollide(DamageInfo damage) {
    // Any collision reverses its direction, whatever was hit.
    turnAround();
  }

  @Override
  protected void die() {
    // Shows the hurt frame before the superclass handles death. The change is unforced, so it is
    // skipped while a one-shot animation plays.
    setState(6);
    super.die();
  }

  @Override
  public void turnAround() {
    if (facingRight) {
      facingRight = false;
      setScaleX(-facingScale);
    } else {
      facingRight = true;
      setScaleX(facingScale);
    }
  }
}
