/*
 * Boss that moves on both axes toward a Hero2 and attacks on timers counted down by update. Each
 * frame it moves at speed toward the target vertically and in its facing direction horizontally. A
 * retarget timer re-aims it every 0–2 s, a throw timer starts an attack every 3–6 s, and a 0.2 s
 * fire cooldown then fires GameEvent 1001 with a sound. setTarget must be called before the first
 * update, as update and faceTarget read the target without a null check.
 */
package game.enemy;

import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;

public class KnightBoss extends Penguin
{
	private Hero2 target;

	private float maxHealth;

	private float fireCooldown;

	private float rangeX = 1280;

	private float rangeY = 400;

	private float throwTimer = 0.3f;

	private float retargetTimer;

	public KnightBoss()
	{
		setSize(100,100);
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("boss1"), 150,150);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new KnightBossListener(this));
		//animation frames
		fallFrames = new int[] {0,0,1,1,2,2,3,3};
		chargeFrames = new int[] {15,16,17,18};
		walkFrames = new int[] {10,11,12,13,14};
		attackFrames = new int[]{5,6,7,8};
		deathFrames = new int[] {0,0,0,1,1,1,2,2,2,3,3,3,15,15,15,15,15,16,16,10,16,15,15};
		hurtFrame = 8;
		bounciness = 0.75f;
		scoreValue = 193;
		speed = 100;
		maxHealth = 10;
		hitPoints = maxHealth;
		facingScale = -1;
		noGravity = true;
		setNoClip(true);
	}

	@Override
	protected void setState(int newState) {
		// A state change is applied only when the state differs and no one-shot animation is
		// running; KnightBossListener clears animating when that animation ends.
		if(state != newState && !animating ) {
			super.setState(newState);
			state = newState;
			switch(state) {
			case 1001:
				sprite.play(walkFrames, false);
				animating = true;
				break;
			default:
				break;
			}
		}
	}

	private void startFireAttack() {
		setState(1001);
		// The attack event itself fires 0.2 s later, when update runs fireCooldown down to zero.
		fireCooldown = 0.2f;
		faceTarget();
	}

	private void throwFireball() {
		fire(new GameEvent(1001));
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
		// Facing changes only when the target's Y minus the base Y is under rangeY and the target
		// lies within rangeX sideways; a target 1300 px to the right leaves facing as it was.
		if(target.getY()-getBaseY() < rangeY){
			float distance = target.getX()-getX();
			if(target.getX() > getX() && distance < rangeX && distance > 0) {
				facingRight = true;
			}
			else if(target.getX() < getX() && distance > -rangeX && distance < 0) {
				facingRight =false;
			}
		}
	}

	@Override
	public void update(float delta) {
		if(!dead) {
			if(facingRight) {
				setScaleX(facingScale);
				setVelocityX(speed);
			}
			else {
				setScaleX(-facingScale);
				setVelocityX(-speed);
			}
			if(getY() < target.getY()) {
				setVelocityY(speed);
			}
			else {
				setVelocityY(-speed);
			}
			// retargetTimer starts at 0, so the first update with a positive delta re-aims at
			// once.
			if(retargetTimer>=0) {
				retargetTimer-=delta;
				if(retargetTimer<0) {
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
