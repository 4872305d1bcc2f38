package game.enemy;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;

/**
 * Flyer that chases the hero on both axes and needs 15 hit points of damage to fall.
 */
public class Bat extends Penguin
{
	/** The hero target to pursue. **/
	private Hero2 target;
	/** A timer for the bat. **/
	private float retargetTimer;
	private float sightX, sightY, randomDelay;
	private float maxHitPoints;

	public Bat()
	{
		sightX = 680;
		sightY = 200;
		randomDelay = 1.3f;
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("enemy_bat"), 110, 90);
		
		setSize(110,90);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new BatListener(this));
		
		fallFrames = new int[]{0,0,1,1,2,2,3,3};
		chargeFrames = new int[]{2,2,2,2,2};
		
		walkFrames = new int[]{6,7,6,7,6,7,6,7, 6};
		attackFrames = new int[]{7,6,5,4};
		deathFrames = new int[] {0,0,1,1,2,2,3,3,
								0,0,1,1,2,2,3,3,
								4,5,6,7,
								0,0,1,1,2,2,3,3,
								4,4,4,4,4,4,
								5,5,6,6,7,7};
		
		hurtFrame = 1;
		bounciness = .75f;
		scoreValue = 273;
		speed = 50;
		maxHitPoints = 15;
		hitPoints = maxHitPoints;
		facingScale = -1;
		
		noGravity = true;
		setNoClip(true);
	}

	@Override
	protected void setState(int state)
	{
		// While the fly animation runs, animating blocks every state change until BatListener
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
		// Checked before the hit is applied, so a bat already at zero dies on contact.
		if (hitPoints <= 0)
		{
			die();
			setVelocityY(-200);
		}
		
		super.takeContactDamage(hero, speed);
	}

	/** Update the bat for aerial attacks on the hero. **/ 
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

				// Vertical pursuit uses the same speed; setTarget must be called before the first
				// update.
				if (getY() < target.getY())
					setVelocityY(speed);
				else
					setVelocityY(-speed);

				// retargetTimer starts at 0, so the first update already turns toward the hero, then
				// waits a random 0 to 2 seconds.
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

	/** Sets the targeted hero for the bat to pursue. **/ 
	public void setTarget(Hero2 h)
	{
		target = h;
	}

	/** Calculates whether the bat should turn around or not. **/
	private void faceTarget()
	{
		// vertical
		if (target.getY() - getBaseY() < sightY)
		{
			// Only turns when the hero's y minus the base y is under 200 and the hero is within
			// 680 on x; otherwise the facing is kept.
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
	protected void die()
	{
		// The death code event fires before the superclass death handling.
		setState(1002); // death
		fire(new GameEvent(1002));
		super.die();
	}
}
