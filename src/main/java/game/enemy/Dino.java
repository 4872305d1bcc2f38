package game.enemy;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.engine.actors.DamageInfo;

/**
 * Walker that turns toward the hero at random intervals, with three times the default damage scale
 * and 11 hit points.
 */
public class Dino extends Penguin
{
	/** The hero target to pursue. **/
	private Hero2 target;
	/** A timer for the dino. **/
	private float retargetTimer;
	private float sightX, sightY, randomDelay;
	private float maxHitPoints;

	public Dino()
	{
		sightX = 340;
		sightY = 200;
		randomDelay = 1.3f;
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("dino_orange"), 82, 100);
		
		setSize(82,100);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new DinoListener(this));
		
		fallFrames = new int[]{0,0,1,1,2,2,3,3};
		chargeFrames = new int[]{1,1,1,1,1};
		
		walkFrames = new int[]{1,2,1,2,1,2,3};
		attackFrames = new int[]{2,2,2,3,3,3};
		deathFrames = new int[] {1,1,1};
		
		hurtFrame = 1;
		bounciness = .75f;
		scoreValue = 430;
		speed = 100;
		damageScale = 3f;
		maxHitPoints = 11;
		hitPoints = maxHitPoints;
		facingScale = -1;
		
		noGravity = false;
	}

	@Override
	protected void setState(int state)
	{
		// While the fly animation runs, animating blocks every state change until DinoListener
		// clears it.
		if (this.state != state && !animating)
		{
			super.setState(state);
			
			// Reassigned after the superclass call so this class's own codes are the ones stored.
			this.state = state;
			
			switch (this.state)
			{
				case 1001: // fly
					// Plays once and sets animating, which suspends the whole update, base update
					// included, until it ends.
					sprite.play(walkFrames, false);
					animating = true;
					break;
				
				default:
					// Don't change state.
					break;
			}
		}
	}

	@Override
	public void takeDamage(Projectile d)
	{
		super.takeDamage(d);
		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	public void onTargetSpotted(Hero2 hero)
	{
		// Picks a delay from 3 up to just under 6.
		randomDelay = (float) (Math.random() * 3 + 3);
		super.onTargetSpotted(hero);
	}

	@Override
	public void takeContactDamage(Hero2 hero, float speed)
	{
		// Checked before the hit is applied, so a dino already at zero dies on contact.
		if (hitPoints <= 0)
			die();
		super.takeContactDamage(hero, speed);
	}

	/** Update the dino to walk and face the hero. **/ 
	public void update(float delta)
	{
		if (!animating)
		{
			if (!dead)
			{
				if (hitPoints <= 0)
					die();

				if (facingRight)
				{
					setScaleX(facingScale);
					setVelocityX(speed);
				} else
				{
					setScaleX(-facingScale);
					setVelocityX(-speed);
				}

				// retargetTimer starts at 0, so the first update already calls faceTarget; setTarget
				// must come first. After that the wait is a random 0 to 2 seconds.
				if (retargetTimer >= 0)
				{
					retargetTimer -= delta;

					if (retargetTimer < 0)
					{
						faceTarget();
						retargetTimer = (float) (Math.random() * 2);
					}
				}

			}

			super.update(delta);
		}
	}

	/** Sets the targeted hero for the dino to pursue. **/ 
	public void setTarget(Hero2 h)
	{
		target = h;
	}

	/** Calculates whether the dino should turn around or not. **/
	private void faceTarget()
	{
		// vertical
		if (target.getY() - getBaseY() < sightY)
		{
			// Only turns when the hero's y minus the base y is under 200 and the hero is within
			// 340 on x.
			float distX = target.getX() - getX();
			// horizontal
			if (target.getX() > getX() && distX < sightX && distX > 0)
			{
				facingRight = true;
			} else if (target.getX() < getX() && distX > -sightX && distX < 0)
			{
				facingRight = false;
			}
		}
	}

	@Override
	public void onCollide(DamageInfo other)
	{
		turnAround();
	}
	
	@Override
	protected void die()
	{
		setState(1002); // death
		// The death code event fires before the superclass death handling.
		fire(new GameEvent(1002));
		super.die();
	}
	
	public void turnAround()
	{
		// Plays on every collision, since onCollide calls this.
		MainGame.musicManager.playSound("breathe_fire");
		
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
