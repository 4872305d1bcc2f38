/*
 * Sets the hazard flag, ignores projectiles, and steps 2 units along one axis per update, then
 * jumps back to its start and repeats. setDirection must run first, because it builds the sprite
 * and sets the display; direction 1 moves +y, 2 moves -y, 3 moves -x and 4 moves +x. stepCount
 * records the steps so that reset can undo them. start turns gravity off and zeroes the velocity,
 * so only these steps move it.
 */
package game.enemy;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import game.level.MainGame;
import game.level.Projectile;

public class FireBreath extends Enemy
{
	private float fireCooldown;
	private AnimatedSprite sprite;
	/**
	 * This field hides Enemy.scoreValue, so getScoreValue here returns 10 while the inherited one stays
	 * 100.
	 */
	private int scoreValue = 10;
	private int breatheTime;
	private int breatheLeft;
	private boolean active;
	private int stepCount;
	private int range;
	private int pauseTimer;
	private int direction;

	public FireBreath()
	{
		breatheTime = 120;
		// breatheLeft is an int, so breatheLeft -= delta truncates; with delta under 1, each
		// update removes exactly 1, which gives 120 steps.
		breatheLeft = breatheTime;
		active = true;
		stepCount = 0;
		range = 200;
		pauseTimer = 0;
		direction = 1;
		
		hazard = true;
		
	}

	public void setDirection(int dir)
	{
		direction = dir;
		// A dir outside 1 to 4 builds no sprite, so on the first call setFrameRate below throws a
		// NullPointerException.
		if (direction == 1)
		{
			sprite = new AnimatedSprite(MainGame.atlas.findRegion("breathe_fire"), 44, 60);
			sprite.play(new int[]{0, 0, 1, 1, 2, 2, 3, 3}, true);

		}
		
		if (direction == 2)
		{
			sprite = new AnimatedSprite(MainGame.atlas.findRegion("breathe_fire2"), 44, 60);
			sprite.play(new int[]{0, 0, 1, 1, 2, 2, 3, 3}, true);
		}
		
		if (direction == 3)
		{
			sprite = new AnimatedSprite(MainGame.atlas.findRegion("breathe_fire3"), 25, 50);
			sprite.play(new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4,5,5}, true);
		}

		if (direction == 4)
		{
			sprite = new AnimatedSprite(MainGame.atlas.findRegion("breathe_fire4"), 35, 50);
			sprite.play(new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4,5,5}, true);
		}


		
		setHitInset(16.0f);
		sprite.setFrameRate(12);
		setDisplay(sprite);
	}

	@Override
	public void takeDamage(Projectile d)
	{
	}

	@Override
	public void update(float delta)
	{
		if (pauseTimer > 0)
			pauseTimer -= delta;
		else
		{
			// If the fire breath is actively breathing fire!
			if (breatheLeft > 0)
			{
				// Decrement the breathe timer.
				breatheLeft -= delta;
				
				if(direction == 1)
				{
					moveBy(0, 2);
				}
				
				if(direction == 2)
				{
					moveBy(0, -2);
				}

				if(direction == 3)
				{
					moveBy(-2, 0);
				}

				if(direction == 4)
				{
					moveBy(2, 0);
				}
				
				stepCount++;

			}
			// Once the breath has run out, move back to the start and play the sound again.
			else
			{
				// reset undoes 2 × stepCount; after 120 steps in direction 1 that is moveBy(0,
				// -240).
				reset();
				MainGame.musicManager.playSound("breathe_fire");
			}
			
			if (fireCooldown > 0)
			{
				fireCooldown -= delta;
				if (fireCooldown <= 0)
					fire(new GameEvent(1));
			}
			super.update(delta);
		}
	}

	public void start()
	{
		// With gravity off and the velocity zeroed, only the moveBy steps in update shift it.
		noGravity = true;
		setVelocity(0,0);
	}
	
	public void reset()
	{
		breatheLeft = breatheTime;
		
		if(direction == 1)
		{
			moveBy(0, 2 * -stepCount);
		}
		
		if(direction == 2)
		{
			moveBy(0, 2 * stepCount);
		}

		if(direction == 3)
		{
			moveBy(2 * stepCount, 0);
		}

		if(direction == 4)
		{
			moveBy(2 * -stepCount, 0);
		}
		
		stepCount = 0;
	}

	public int getScoreValue()
	{
		return(scoreValue);
	}
	

}
