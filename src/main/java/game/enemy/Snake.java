/*
 * A ground enemy with 1 hit point that walks at speed 150, turns around on collisions and picks
 * animations through numbered states: 1 walk loop, 2 airborne frame, 3 lunge, 4 strike, 5 hurt,
 * and 6 a single frame used on death. The one-shot states 3, 4 and 5 set animLocked. SnakeListener
 * clears it at the animation's end, and until then only a forced setState, as in die, can change
 * state.
 */
package game.enemy;

import krk.game.scene.AnimatedSprite;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.engine.actors.DamageInfo;

public class Snake extends Enemy {
	protected boolean facingRight;
	protected boolean animLocked;
	protected int[] strikeFrames = {1, 1, 1, 1};
	protected int[] lungeFrames = new int[4];
	protected AnimatedSprite animator = new AnimatedSprite(MainGame.atlas.findRegion("snake"), 77, 51);
	protected int[] hurtFrames = new int[6];
	protected int[] walkFrames;
	protected int idleFrame = 1;

	protected float moveSpeed = 150;
	protected int facing = -1;
	protected int state = -1;

	private float actionTimer;

	public Snake() {
		hurtFrames[3] = 2;
		hurtFrames[4] = 2;
		hurtFrames[5] = 2;

		walkFrames = new int[12];
		walkFrames[3] = 1;
		walkFrames[4] = 1;
		walkFrames[5] = 1;

		walkFrames[6] = 2;
		walkFrames[7] = 2;
		walkFrames[8] = 2;

		walkFrames[9] = 3;
		walkFrames[10] = 3;
		walkFrames[11] = 3;

		setSize(61, 48);

		setDisplay(animator);
		animator.setFrameRate(12);
		animator.setListener(new SnakeListener(this));
		hitPoints = 1;
		scoreValue = 150;
	}

	protected void requestState(int newState) {
		setState(newState, false);
	}

	// A running one-shot animation blocks state changes unless forced
	protected void setState(int newState, boolean forced) {
		// A request for the current state is a no-op even when forced. Unknown numbers fall to
		// default and keep the previous state, although a forced call has already cleared
		// animLocked.
		if (state != newState) {
			if (animLocked) {
				if (forced) {
					animLocked = false;
				} else {
					return;
				}
			}

			int lastState = state;
			state = newState;

			switch (state) {
			case 1:
				animator.play(walkFrames, true);
				break;
			case 2:
				animator.setFrame(0);
				break;
			case 3:
				animator.play(lungeFrames, false);
				animLocked = true;
				break;
			case 4:
				animator.play(strikeFrames, false);
				animLocked = true;
				break;
			case 5:
				animator.play(hurtFrames, false);
				animLocked = true;
				break;
			case 6:
				animator.setFrame(idleFrame);
				break;
			default:
				state = lastState;
			}
		}
	}

	@Override
	public void onDefeat(Chaser defeat) {
		super.onDefeat(defeat);
		// die() in super.onDefeat has already forced state 6.
		requestState(6);
		die();
		setVelocityY(200);
	}

	@Override
	public void takeDamage(Projectile projectile) {
		super.takeDamage(projectile);

		if (hitPoints > 0) {
			// If the hit leaves it alive, walking pauses for 0.4 s while the hurt animation plays,
			// and the snake turns toward the projectile.
			actionTimer = 0.4f;
			requestState(5);

			if (projectile.getX() < getX()) {
				facingRight = false;
				setScaleX(-facing);
			} else {
				facingRight = true;
				setScaleX(facing);
			}
		} else {
			setVelocityY(200);
			die();
		}
	}

	@Override
	public void onTargetSpotted(Hero2 target) {
		// The strike request is dropped if another one-shot animation is running, yet facing is
		// updated regardless and shows on the next walking update.
		requestState(4);
		if(target.getX() > getX()) {
			facingRight = true;
		}else {
			facingRight = false;
		}
	}

	@Override
	public void takeContactDamage(Hero2 target, float angle) {
		super.takeContactDamage(target, angle);
		
		if(hitPoints > 0) {
			requestState(3);
			
		}else {
			die();
		}
	}

	@Override
	public void update(float delta) {
		if(!dead) {
			if (actionTimer <= 0) {
				if (isAirborne()) {
					requestState(2);
				} else {
					// While grounded it walks, setting scaleX to facing (-1) when heading right
					// and to 1 when heading left.
					requestState(1);

					if (facingRight) {
						setScaleX(facing);
						setVelocityX(moveSpeed);
					} else {
						setScaleX(-facing);
						setVelocityX(-moveSpeed);
					}
				}
			}
			
			if (actionTimer > 0) {
				actionTimer -= delta;
			}
		}
		

		super.update(delta);
	}

	@Override
	public void onCollide(DamageInfo damageInfo) {
		turnAround();
	}

	@Override
	protected void die() {
		setState(6, true);
		super.die();
	}

	@Override
	public void turnAround() {
		if (facingRight) {
			facingRight = false;
			setScaleX(-facing);
		} else {
			facingRight = true;
			setScaleX(facing);
		}
	}
}
