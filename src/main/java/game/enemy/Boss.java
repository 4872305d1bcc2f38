/*
 * A Penguin-based boss whose update runs several countdowns each frame. One re-aims at the target;
 * one starts a fireball throw, and a short delay then fires event 1001; one limits how often
 * damage lands; one hides the health bar. Above three quarters of health the boss stands under
 * gravity; below that it flies toward the target's height and moves horizontally in its facing
 * direction. setTarget and setHealthBar must be called before the first update or hit, because
 * both objects are used without null checks.
 */
package game.enemy;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import app.hud.BossHealthBar;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;

public class Boss extends Penguin {
	private BossHealthBar healthBar;
	private float healthBarTimer;
	private float throwDelay;
	private float fireballTimer = 0.3f;
	private float maxHealth;
	private Hero2 target;
	private float facingTimer;
	private float chaseRangeX = 640;
	private float chaseRangeY = 200;
	private float hitCooldown;

	public Boss() {
		setSize(100, 100);
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("boss1"), 150, 150);
		setDisplay(sprite);

		sprite.setFrameRate(12);
		sprite.setListener(new AnimationEndListener(this));

		fallFrames = new int[8];
		fallFrames[2] = 1;
		fallFrames[3] = 1;
		fallFrames[4] = 2;
		fallFrames[5] = 2;
		fallFrames[6] = 3;
		fallFrames[7] = 3;

		chargeFrames = new int[] {15, 16, 17, 18};
		walkFrames = new int[] {10, 11, 12, 13, 14};
		attackFrames = new int[] {5, 6, 7, 8};

		deathFrames = new int[23];

		deathFrames[3] = 1;
		deathFrames[4] = 1;
		deathFrames[5] = 1;

		deathFrames[6] = 2;
		deathFrames[7] = 2;
		deathFrames[8] = 2;

		deathFrames[9] = 3;
		deathFrames[10] = 3;
		deathFrames[11] = 3;

		deathFrames[12] = 15;
		deathFrames[13] = 15;
		deathFrames[14] = 15;
		deathFrames[15] = 15;
		deathFrames[16] = 15;

		deathFrames[17] = 16;
		deathFrames[18] = 16;
		deathFrames[19] = 10;
		deathFrames[20] = 16;

		deathFrames[21] = 15;
		deathFrames[22] = 15;

		hurtFrame = 8;
		bounciness = 0.75f;
		scoreValue = 1000;
		speed = 90;
		// Maximum and starting health are both 375, which is the base for getHealthRatio.
		maxHealth = 500 * 0.75f;
		hitPoints = maxHealth;
		facingScale = -1;
		noGravity = true;
	}

	private void beginThrow() {
		setState(1001);
		throwDelay = 0.2f;
		faceTarget();
	}

	private void throwFireball() {
		fire(new GameEvent(1001));
		MainGame.musicManager.playSound("throw_fireball");
	}

	private void showHealthBar() {
		healthBar.setProgress(getHealthRatio());
		healthBarTimer = 3.0f;
		healthBar.setVisible(true);
	}

	// Turns toward the target only when it is close enough
	private void faceTarget() {
		// Only the upper bound is tested vertically, so a target below the boss always passes.
		// Horizontally the target must lie within 640 px: 300 px to the right turns the boss
		// right, and an equal x changes nothing.
		if (target.getY() - getBaseY() < chaseRangeY) {
			float d = target.getX() - getX();
			if (target.getX() > getX() && d < chaseRangeX && d > 0) {
				facingRight = true;
			}

			if (target.getX() < getX() && d > -chaseRangeX && d < 0) {
				facingRight = false;
			}
		}
	}

	@Override
	protected void setState(int newState) {
		// Changes are refused while animating is true. State 1001 plays walkFrames once and sets
		// animating, which blocks later changes while that flag stays set.
		if (state != newState && !animating) {
			super.setState(newState);
			state = newState;

			switch (state) {
			case 1001:
				sprite.play(walkFrames, false);
				animating = true;
				break;
			}
		}
	}

	public void setHealthBar(BossHealthBar healthBar) {
		this.healthBar = healthBar;
		healthBar.setProgress(getHealthRatio());
		healthBar.setVisible(false);
	}

	@Override
	public void takeDamage(Projectile projectile) {
		if (hitCooldown <= 0) {
			// A hit within 0.25 s of an accepted one does no damage and fires event 1004 instead
			// of 1003.
			hitCooldown = 0.25f;

			super.takeDamage(projectile);
			showHealthBar();

			fire(new GameEvent(1003));
			MainGame.musicManager.playSound("throw_fireball");
		} else {
			fire(new GameEvent(1004));
		}
	}

	@Override
	public void onTargetSpotted(Hero2 target) {
		fireballTimer = (float)(Math.random() * 3 + 3);
		super.onTargetSpotted(target);
	}

	@Override
	public void takeContactDamage(Hero2 target, float angle) {
		if (hitCooldown <= 0 && !target.isStarred()) {
			super.takeContactDamage(target, angle);
			// Contact damage starts a 2 s cooldown, and the health bar is shown even when the
			// contact was ignored.
			hitCooldown = 2.0f;
		}
		showHealthBar();
	}

	@Override
	public void update(float delta) {
		if (!dead) {
			// Above three quarters of health the boss stands; below it flies after the target
			if (getHealthRatio() > 0.75) {
				noGravity = false;
				// Full friction on the ground cancels the walk that Penguin.update sets.
				friction = 1;
				setState(1);
			} else {
				setNoClip(true);
				noGravity = true;
				if (facingRight) {
					setScaleX(facingScale);
					setVelocityX(speed);
				} else {
					setScaleX(-facingScale);
					setVelocityX(-speed);
				}

				if (getY() < target.getY()) {
					setVelocityY(speed);
				} else {
					setVelocityY(-speed);
				}
			}

			if (facingTimer >= 0) {
				facingTimer -= delta;

				if (facingTimer < 0) {
					faceTarget();
					// facingTimer starts at 0, so the first update with a positive delta re-aims
					// at once; after that each wait is a random 0 to 2 s.
					facingTimer = (float)( Math.random() * 2);
				}
			}

			if (fireballTimer >= 0) {
				fireballTimer -= delta;

				if (fireballTimer < 0) {
					beginThrow();
					// Throws repeat every 3 to 6 s. beginThrow sets throwDelay, so the fireball
					// leaves 0.2 s after the throw animation starts.
					fireballTimer = (float)(Math.random() * 3 + 3);
				}
			}

			if (throwDelay > 0) {
				throwDelay -= delta;

				if (throwDelay <= 0) {
					throwFireball();
				}
			}

			if (hitCooldown > 0) {
				hitCooldown -= delta;
			}

			if (healthBarTimer > 0) {
				healthBarTimer -= delta;

				if (healthBarTimer <= 0) {
					healthBar.setVisible(false);
				}
			}
		}

		super.update(delta);
	}

	public void setTarget(Hero2 target) {
		this.target = target;
	}

	public float getHealthRatio() {
		return hitPoints / maxHealth;
	}

	@Override
	protected void die() {
		fire(new GameEvent(1002));
		super.die();
	}
}
