/*
 * Boss that uses gravity until slightly hurt, then flies after a Hero2, shooting on timers. Hits
 * are rate-limited by hitCooldown: a hit landing during the cooldown only fires GameEvent 1004. An
 * accepted hit applies damage, fires 1003 and shows the attached BossHealthBar for 3 s. setShield
 * and setTarget must both be called before hits or updates, since showShield and update use those
 * fields unchecked.
 */
package game.enemy;

import app.hud.BossHealthBar;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;

public class ShieldBoss extends Penguin {
	/**
	 * The bar shown on hits; update hides it again once shieldVisibleTimer runs out.
	 */
	private BossHealthBar shieldBar;

	private float shieldVisibleTimer;

	/**
	 * Seconds until the next hit is accepted: 0.5 after a projectile, 1 after a contact.
	 */
	private float hitCooldown;

	private Hero2 target;

	private float maxHealth;

	private float fireTimer;

	private float rangeX = 640;

	private float rangeY = 200;

	private float throwTimer = 0.3f;

	private float retargetTimer;

	public ShieldBoss() {
		setSize(100, 100);
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("boss30"), 72, 72);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new ShieldBossListener(this));
		// animation frames
		fallFrames = new int[] { 0, 0, 1, 1, 2, 2, 3, 3 };
		chargeFrames = new int[] { 1, 1 };
		walkFrames = new int[] { 3, 3 };
		attackFrames = new int[] { 0, 0, 2, 2 };
		hurtFrame = 2;
		bounciness = 0.75f;
		scoreValue = 1000;
		speed = 90;
		maxHealth = 375;
		hitPoints = maxHealth;
		facingScale = -1;
		noGravity = true;

	}

	private void startFireAttack() {
		setState(1001);
		fireTimer = 0.2f;
		faceTarget();
	}

	private void throwFireball() {
		fire(new GameEvent(1001));
		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	protected void setState(int newState) {
		if (state != newState && !animating) {
			super.setState(newState);
			state = newState;
			switch (state) {
				case 1001:
					sprite.play(walkFrames, false);
					animating = true;
					break;
				default:
					break;
			}
		}
	}

	private void showShield() {
		shieldBar.setProgress(healthRatio());
		shieldVisibleTimer = 3;
		shieldBar.setVisible(true);
	}

	public void setShield(BossHealthBar shieldBar) {
		this.shieldBar = shieldBar;
		shieldBar.setProgress(healthRatio());
		shieldBar.setVisible(false);
	}

	@Override
	public void takeDamage(Projectile bullet) {
		if (hitCooldown <= 0)
		{
			hitCooldown = 0.5f;
			super.takeDamage(bullet);
			showShield();
			
			fire(new GameEvent(1003));
			MainGame.musicManager.playSound("throw_fireball");
		}
		else {
			fire(new GameEvent(1004));
		}
	}

	@Override
	public void onTargetSpotted(Hero2 player) {
		throwTimer = (float) (Math.random() * 3 + 3);
		super.onTargetSpotted(player);
	}

	@Override
	public void takeContactDamage(Hero2 target, float d) {
		// A starred hero, or a contact during the cooldown, deals nothing, but the bar is shown
		// either way.
		if (hitCooldown <= 0 && !target.isStarred()) {
			super.takeContactDamage(target, d);
			hitCooldown = 1;
		}
		showShield();
	}

	private void faceTarget() {
		if (target.getY() - getBaseY() < rangeY) {
			float distance = target.getX() - getX();
			if (target.getX() > getX() && distance < rangeX && distance > 0) {
				facingRight = true;
			} else if (target.getX() < getX() && distance > -rangeX && distance < 0) {
				facingRight = false;
			}
		}
	}

	@Override
	public void update(float delta) {
		if (!dead) {
			// Above 95% health, more than 356.25 of 375 points, gravity applies; at or below that
			// it flies toward the target on both axes.
			if (healthRatio() > 0.95) {
				noGravity = false;
				// Full friction on the ground cancels the walk that Penguin.update sets.
				friction = 1;
			} else {
				noGravity = true;
				friction = 0;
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
			if (retargetTimer >= 0) {
				retargetTimer -= delta;
				if (retargetTimer < 0) {
					faceTarget();
					retargetTimer = (float) (Math.random() * 2);
				}
			}
			if (throwTimer >= 0) {
				throwTimer -= delta;
				if (throwTimer < 0) {
					startFireAttack();
					throwTimer = (float) (Math.random() * 3 + 3);
				}
			}
			// fireTimer is set to 0.2 only by startFireAttack, so each attack fires once.
			if (fireTimer > 0) {
				fireTimer -= delta;
				if (fireTimer <= 0) {
					throwFireball();
				}
			}
			if (hitCooldown > 0) {
				hitCooldown -= delta;
			}
			// Hiding happens once, on the update where the timer crosses zero.
			if (shieldVisibleTimer > 0) {
				shieldVisibleTimer -= delta;
				if (shieldVisibleTimer <= 0) {
					shieldBar.setVisible(false);
				}
			}
		}
		super.update(delta);
	}

	public void setTarget(Hero2 target) {
		this.target = target;
	}

	/**
	 * Fraction of health left, from 1 at spawn down to 0; the shield bar and the gravity check
	 * both use it.
	 */
	public float healthRatio() {
		return hitPoints / maxHealth;
	}

	@Override
	protected void die() {
		fire(new GameEvent(1002));
		super.die();
	}
}
