/*
 * Enemy that turns toward a Hero2 and attacks on timers counted down in update; it sets no
 * velocity itself. A retarget timer re-aims it every 0–2 s, flipping the sprite with setScaleX,
 * and a throw timer starts an attack every 3–6 s. 0.2 s after each attack starts, GameEvent 2001
 * fires with a sound. setTarget must come before the first update, since faceTarget reads the
 * target unchecked.
 */
package game.enemy;

import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;

public class RobotEnemy extends Penguin 
{
	private Hero2 target;

	private float maxHealth;

	private float fireCooldown;

	private float rangeX = 360;

	private float rangeY = 360;
	
	private float throwTimer = 0.3f;
	
	private float retargetTimer;

	public RobotEnemy() 
	{
		setSize(100,100);
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("enemy_robot"),100,100);
		// The second setSize wins, so the robot is 80 by 80 while its frames are 100 by 100.
		setSize(80,80);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new RobotEnemyListener(this));
		//animation frames
		fallFrames = new int[] {1,1,1,2,2,2};
		// A fresh int[4] holds zeros, so this is four copies of frame 0.
		chargeFrames = new int[4];
		walkFrames = new int[] {0,0,1,2,2,3,3,4,4};
		attackFrames = new int[]{3,3,3,3};
		deathFrames = new int[] {1,1,1,2,2,2};
		hurtFrame = 5;
		bounciness = 0.75f;
		scoreValue = 160;
		speed = 100;
		maxHealth = 5;
		hitPoints = maxHealth;
		facingScale = -1;
		noGravity = true;
		setNoClip(false);
	}
	
	@Override
	protected void setState(int newState) {
		// Changes apply only to a different state while no one-shot animation runs;
		// RobotEnemyListener clears animating at the animation's end.
		if(state != newState && !animating ) {
			super.setState(newState);
			state = newState;
			switch(state) {
			case 2001:
				sprite.play(walkFrames, false);
				animating = true;
				break;
			}
		}
	}

	private void startFireAttack() {
		setState(2001);
		fireCooldown = 0.2f;
		faceTarget();
	}

	private void throwFireball() {
		fire(new GameEvent(2001));
		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	public void takeDamage(Projectile bullet) {
		super.takeDamage(bullet);
		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	public void onTargetSpotted(Hero2 player) {
		throwTimer = (float)(Math.random()*3 + 3);
		super.onTargetSpotted(player);
	}

	@Override
	public void takeContactDamage(Hero2 target, float d) {
		if(hitPoints <=0)
		{
			die();
			setVelocityY(-200);
		}
		super.takeContactDamage(target, d);
	}

	private void faceTarget() {
		// Targets more than 360 px away sideways, or whose Y exceeds the base Y by 360 or more,
		// keep the current facing.
		if(target.getY()-getBaseY() < rangeY){
			float distance = target.getX()-getX();
			if(target.getX() > getX() && distance < rangeX && distance > 0) {
				facingRight = true;
				setScaleX(1);
			}
			else if(target.getX() < getX() && distance > -rangeX && distance < 0) {
				facingRight =false;
				setScaleX(-1);
			}
		}
	}

	@Override
	public void update(float delta) {
		if(!dead) 
		{			
			if(retargetTimer>=0) 
			{
				retargetTimer-=delta;
				if(retargetTimer<0) 
				{
					faceTarget();
					retargetTimer = (float) (Math.random()*2);
				}
			}
			if(throwTimer >=0) {
				throwTimer-=delta;
				if(throwTimer<0) {
					startFireAttack();
					throwTimer=(float)(Math.random()*3 + 3);
				}
			}
			if(fireCooldown > 0) {
				fireCooldown-=delta;
				if(fireCooldown<=0) {
					throwFireball();
				}
			}
		}

		super.update(delta);
	}

	public void setTarget(Hero2 target) {
		this.target = target;
	}

	@Override
	protected void die() {
		fire(new GameEvent(1002));
		super.die();
		setVelocityY(-200);
	}
}
