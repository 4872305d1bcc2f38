/*
 * A walking enemy with one hit point and a state machine: 1 walk, 2 airborne, 3 attack, 4 alert, 5
 * hurt, 6 rest. Each update chooses walk or airborne and drives the horizontal velocity from
 * facingRight. Damage, contact and spotting the hero start one-shot animations that set
 * animLocked, and CrabListener clears it when they finish. While it is set, setState ignores
 * unforced changes; die passes force so that the rest frame always shows.
 */
package game.enemy;

import krk.game.scene.AnimatedSprite;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.engine.actors.DamageInfo;

public class Crab extends Enemy
{
	/** The normal movements of the crab. */
	protected int facingScale, state;
	protected float speed;
	private float pauseTimer;
	/** Booleans */
	protected boolean facingRight, animLocked;
	/** These are the animations of the crab. */
	protected int restFrame;
	protected int[] hurtFrames;
	protected int[] walkFrames;
	protected int[] alertFrames;
	protected int[] attackFrames;
	/** The crab object for the sprite. */
	protected AnimatedSprite sprite;
	
	public Crab()
	{
		alertFrames = new int[]{1,1,1,1};
		restFrame = 1;
		hurtFrames = new int[]{0,0,0,2,2,2};
		attackFrames = new int[4];
		speed = 150;
		facingScale = 1;
		// -1 is not a valid state, so the first setState call is never skipped as a repeat.
		state = -1;
		walkFrames = new int[]{0,0,0,1,1,1,2,2,2};
		
		setSize(61,48);
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("enemy_crab"), 93, 72);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new CrabListener(this));
		
		hitPoints = 1; // One hit
		scoreValue = 150;
	}

	protected void setState(int state)
	{
		setState(state, false);
	}

	protected void setState(int state, boolean force)
	{
		if (this.state != state)
		{
			// Only a forced call, as from die, may break into a running one-shot animation.
			if (animLocked)
			{
				if (force)
					animLocked = false;
				else
					return;
			}

			int previousState = this.state;
			this.state = state;
			
			switch (this.state)
			{
				case 1:
					sprite.play(walkFrames, true);
					break;
				case 2:
					sprite.setFrame(0);
					break;
				case 3:
					sprite.play(attackFrames, false);
					animLocked = true;
					break;
				case 4:
					sprite.play(alertFrames, false);
					animLocked = true;
					break;
				case 5:
					sprite.play(hurtFrames, false);
					animLocked = true;
					break;
				case 6:
					sprite.setFrame(restFrame);
					break;
				default:
					// An unknown code restores the previous state and leaves the sprite alone.
					this.state = previousState;
					break;
			}
		}
	}

	public void onDefeat(Chaser e)
	{
		super.onDefeat(e);
		// By now super.onDefeat has set hitPoints to 0 and died into state 6, so these two calls
		// change nothing.
		setState(6);
		die();
		setVelocityY(200);
	}
	
	public void takeDamage(Projectile d)
	{
		super.takeDamage(d);
		
		if (hitPoints > 0)
		{
			// update skips steering until this runs down, about four updates of delta 0.1.
			pauseTimer = .4f;
			setState(5);

			// The crab turns to face the side the projectile hit from.
			if (d.getX() < getX())
			{
				facingRight = false;
				setScaleX(-facingScale);
			} else
			{
				facingRight = true;
				setScaleX(facingScale);
			}
		}
		else
		{
			setVelocityY(200);
			die();
		}
	}

	public void onTargetSpotted(Hero2 hero)
	{

		setState(4);

		if (hero.getX() > getX())
		{
			facingRight = true;
		} else
		{
			facingRight = false;
		}
	}

	public void takeContactDamage(Hero2 hero, float speed)
	{
		super.takeContactDamage(hero, speed);

		// Contact damage comes from the base class; a crab that survives plays the locked attack
		// animation.
		if (hitPoints > 0)
			setState(3);
		else
			die();
	}

	/** Update the Crab to do things. **/
	public void update(float delta)
	{
		if (!dead)
		{
			if (pauseTimer <= 0)
			{
				if (isAirborne())
				{
					setState(2);
				} else
				{
					// This is refused while a lock is held, but the velocity below is set anyway.
					setState(1);

					if (facingRight)
					{
						setScaleX(facingScale);
						setVelocityX(speed);
					} else
					{
						setScaleX(-facingScale);
						setVelocityX(-speed);
					}
				} 
			}
			
			if (pauseTimer > 0)
				pauseTimer -= delta;
		}

		super.update(delta);
	}

	public void onCollide(DamageInfo d)
	{
		turnAround();
	}

	protected void die()
	{
		setState(6, true);
		super.die();
	}

	@Override
	public void turnAround()
	{
		if (facingRight)
		{
			facingRight = false;
			setScaleX(-facingScale);
		} else
		{
			facingRight = true;
			setScaleX(facingScale);
		}
	}

}
