/*
 * A Penguin-based enemy that always moves in its facing direction at speed 100, turns around on
 * any collision and re-aims at the target at random moments when the target is within 340 px
 * horizontally. While a one-shot animation runs, update does nothing at all, superclass update
 * included, until ZombieListener clears animating. setTarget must be called before the first
 * update, because that update re-aims at once.
 */
package game.enemy;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.engine.actors.DamageInfo;

public class Zombie extends Penguin {
	private float targetTimer;
	private Hero2 target;
	private float maxHealth;
	private float chaseRangeX = 340;
	private float chaseRangeY = 200;
	private float turnInterval = 1.3f;

	public Zombie() {
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("enemy_zombie"), 102, 116);
		setSize(100, 100);

		setDisplay(sprite);

		sprite.setFrameRate(12);
		sprite.setListener(new ZombieListener(this));

		fallFrames = new int[8];
		fallFrames[2] = 1;
		fallFrames[3] = 1;
		fallFrames[4] = 2;
		fallFrames[5] = 2;
		fallFrames[6] = 3;
		fallFrames[7] = 3;

		chargeFrames = new int[] {1, 1, 1, 1, 1};
		walkFrames = new int[] {1, 2, 1, 2, 1, 2, 3};
		attackFrames = new int[] {2, 2, 2, 3, 3, 3};
		deathFrames = new int[] {1, 1, 1};

		hurtFrame = 1;
		bounciness = 0.75f;
		scoreValue = 430;
		speed = 100;
		damageScale = 3;
		maxHealth = 11;
		hitPoints = maxHealth;
		facingScale = 1;
		noGravity = false;
	}

	// Turns toward the target only when it is close enough
	private void faceTarget() {
		// Only the upper vertical bound counts: a target 300 px below passes, while one 250 px
		// above fails.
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
		// Requests are ignored while animating. State 1001 plays walkFrames once and sets
		// animating, so later requests, including death's 1002, are refused until the flag clears.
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

	@Override
	public void takeDamage(Projectile projectile) {
		super.takeDamage(projectile);

		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	public void onTargetSpotted(Hero2 target) {
		turnInterval = (float)(Math.random() * 3 + 3);

		super.onTargetSpotted(target);
	}

	@Override
	public void takeContactDamage(Hero2 target, float angle) {
		// A zombie already at zero health or less dies before the contact is passed on.
		if(hitPoints <=0) {
			die();
		}
		
		super.takeContactDamage(target, angle);
	}

	@Override
	public void update(float delta) {
		if (!animating) {
			if (!dead) {
				// Health is also checked every frame, so a zombie at zero or less dies here even
				// when no contact happens.
				if(hitPoints <=0) {
					die();
				}
				
				if (facingRight) {
					setScaleX(facingScale);
					setVelocityX(speed);
				} else {
					setScaleX(-facingScale);
					setVelocityX(-speed);
				}

				if (targetTimer >= 0) {
					targetTimer -= delta;

					if (targetTimer < 0) {
						faceTarget();
						// targetTimer starts at 0, so the first update re-aims immediately; later
						// re-aims wait a random 0 to 2 s.
						targetTimer = (float)(Math.random() * 2);
					}
				}
				
				}

			

			super.update(delta);
		}
	}

	public void setTarget(Hero2 target) {
		this.target = target;
	}

	@Override
	public void onCollide(DamageInfo damageInfo) {
		turnAround();
	}

	@Override
	protected void die() {
		setState(1002);
		fire(new GameEvent(1002));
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
