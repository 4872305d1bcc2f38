package game.enemy;

import krk.game.GameEvent;
import game.level.Hero2;
import game.level.Projectile;
import krk.game.engine.actors.DamageInfo;

/**
 * Base for enemies: hitPoints decide death, while scoreValue is only reported through getScoreValue.
 */
public abstract class Enemy extends DamageInfo
{
	/** An indication of whether or not the enemy is dead. */
	protected boolean dead;
	/** The score value of an enemy. */
	protected int scoreValue;
	/** The damage scale of the enemy. */
	protected float damageScale; 
	/** The hitpoints of the enemy */
	protected float hitPoints;
	
	/** Construct an initialize the enemy */
	public Enemy()
	{
		// No steering acceleration and a little bounce.
		acceleration = 0; 
		bounciness = .2f;

		scoreValue = 100;
		hitPoints=1;
		damageScale = 1.0f;
	}

	// Being defeated kills the enemy outright.
	public void onDefeat(Chaser e)
	{
		hitPoints = 0;
		die();
	}

	// The enemy will take damage from the projectile
	public void takeDamage(Projectile d)
	{
		// A projectile of damage 3 against 5 hit points leaves 2, and
		// anything at or below zero dies.
		hitPoints -= d.getDamage();
		if (hitPoints <= 0)
			die();
	}

	public void onTargetSpotted(Hero2 hero)
	{
	}

	public void takeContactDamage(Hero2 hero, float speed)
	{
		// Contact damage is the hero's speed scale times the contact speed, so scale 2 at speed
		// 0.5 removes 1 point.
		hitPoints -= hero.getSpeedScale() * speed;
		if (hitPoints <= 0)
			die();
	}

	public void turnAround()
	{
		
	}
	
	/** Marks the enemy dead and fires the death event. **/
	protected void die()
	{
		// Subclasses call die() again after the base class has died; the event fires once.
		if (dead)
			return;
		// Both flags are set before the event fires, so listeners already see the enemy as dead.
		dead = true;
		noCollision = true;
		fire(new GameEvent(1));
	}

	/** Return the score value of the enemy. **/
	public int getScoreValue()
	{
		return(scoreValue);
	}
	
	/** An indication of whether the enemy is dead. **/
	public boolean isDead()
	{
		return(dead);
	}
	
	public float getDamageScale()
	{
		return(damageScale);
	}
}
