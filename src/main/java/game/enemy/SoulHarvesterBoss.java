/*
 * Boss run as a phase machine in update. Phase 100 plays a cutscene of four timed speeches, phase
 * 101 is the fight, phase 102 spawns a flag at its position once, and phase 103 does nothing more.
 * During the fight it periodically drops a pickup and, once weakened, summons KnightBoss,
 * FastSnake or Zombie enemies wired to the level's enemyListener. It fires volleys on a timer and
 * starts chasing the target below 40% health. setTarget must be called before the fight phase,
 * which reads the target unchecked.
 */
package game.enemy;

import game.level.GameLevel;
import game.level.HeartPowerup;
import game.level.Hero2;
import game.level.MainGame;
import game.level.Projectile;
import game.level.SilverCoin;
import game.level.ValuePowerup;
import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;

public class SoulHarvesterBoss extends Penguin
{
	private Hero2 target;

	private float maxHealth;

	private float fireTimer;

	private float rangeX = 1280;

	private float rangeY = 400;

	/**
	 * Current phase of update's switch, starting in the speech cutscene.
	 */
	private int phase = 100;

	private float attackTimer;

	private float retargetTimer;

	private GameLevel stage;
	private int speechTimer;
	private int[] deathFrames2;
	private int speechInterval;
	private String[] speeches;
	private int speechIndex=0;
	private int throwTimer;
	private int throwInterval;

	public SoulHarvesterBoss(GameLevel stage)
	{
		super();
		// throwInterval is still 0 here, so the first spawn happens at once
		throwTimer = throwInterval;
		throwInterval = 700;
		// Like throwTimer, speechTimer takes the still-zero speechInterval, so the first speech
		// shows on the first update.
		speechTimer = speechInterval;
		speechInterval = 400;
		fireTimer = 0.3f;
		rangeX = 1280;
		rangeY = 400;
		setSize(64,64);
		this.stage = stage;
		sprite = new AnimatedSprite(MainGame.atlas.findRegion("boss3"), 230, 200);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new SoulHarvesterListener(this));
		//animation frames
		fallFrames = new int[] { 0, 0, 1, 1, 2, 2 };
		chargeFrames = new int[] { 7, 7, 7, 7, 7, 7 };
		walkFrames = new int[] { 3, 3, 4, 4, 5, 5, 6, 6 };
		attackFrames = new int[] { 6, 6, 7, 7, 7, 7, 7 };
		deathFrames = new int[] { 0, 0, 1, 1 };
		deathFrames2 = new int[] { 7, 7, 7, 7, 7 };
		bounciness = 0.75f;
		scoreValue = 9527;
		speed = 120;
		maxHealth = 1200;
		hitPoints = maxHealth;
		facingScale = -1;
		speeches = new String[] {
				"Evil Monster:I have waited long enough!",
				"Now, you face the harvester of souls!",
				"Beat or be beaten!",
				"This is the way of the Legion!"

		};
		noGravity = true;
		setNoClip(true);
		inCutscene = true;
	}

	private void spawnAttacks()
	{
		// Nothing spawns while the target is within twice the boss's width sideways and twice its
		// height vertically.
		if(Math.abs(target.getX()-getX()) < getWidth()*2 && 
			Math.abs(target.getY()-getY()) < getHeight()*2)
		{
			return;
		}
		
		// Drop odds: a heart 20% of the time, else a value powerup 20% of the remaining 80% (16%
		// overall), else a silver coin (64%).
		if(Math.random()*100>80)
		{
			HeartPowerup heart = new HeartPowerup();
			heart.setPosition(bounds.x + bounds.width/2, bounds.y + bounds.height/2);
			heart.activate();
			stage.addEntity(heart);
		}
		else if(Math.random()*100>80)
		{
			ValuePowerup straw = new ValuePowerup(30);
			// Value powerups and coins are placed off the boss's centre by half the boss-to-target
			// offset, on the side away from the target, and float without gravity.
			straw.setX(bounds.x + (bounds.width-straw.getWidth())/2 + (this.getX()-target.getX()) * 0.5f );
			straw.setY(bounds.y + (straw.getHeight())/2 + (this.getY()-target.getY()) * 0.5f );
			straw.setNoGravity(true);
			stage.addEntity(straw);
		}
		else
		{
			SilverCoin coin = new SilverCoin(1);
			coin.setX(bounds.x + (bounds.width-coin.getWidth())/2 + (this.getX()-target.getX()) * 0.5f );
			coin.setY(bounds.y + (coin.getHeight())/2 + (this.getY()-target.getY()) * 0.5f );
			coin.setNoGravity(true);
			stage.addEntity(coin);
		}

		// Summons depend on health: below 0.3, e.g. 300 of 1200, a KnightBoss aimed at the target;
		// below 0.6, e.g. 700 of 1200 (0.583), an even chance of a FastSnake or a Zombie; at 0.6
		// or more, none.
		if(this.healthRatio()<0.3f)
		{
			setState(3);
			KnightBoss knight = new KnightBoss();
			knight.setX(
					bounds.x + (bounds.width-knight.getWidth())/2
				);
			knight.setY(
					bounds.y + (knight.getHeight())/2
				);
			knight.setTarget(target);
			stage.addEntity(knight);
			// Summoned enemies get the level's enemyListener so their fire events reach the
			// level.
			knight.addListener(stage.enemyListener);

			MainGame.musicManager.playSound("boss3_attack");
			stage.showMessage("Soldiers arise! Stand and fight! ");
		}
		else if(this.healthRatio()<0.6f)
		{
			setState(3);
			if(Math.random()*100>50)
			{
				FastSnake snake = new FastSnake();
				snake.setX(
						bounds.x + (bounds.width-snake.getWidth())/2
					);
				snake.setY(
						bounds.y + (snake.getHeight())/2
					);
				stage.addEntity(snake);
				snake.addListener(stage.enemyListener);
			}
			else
			{
				Zombie zombie = new Zombie();
				zombie.setX(
							bounds.x + (bounds.width-zombie.getWidth())/2
						);
				zombie.setY(
							bounds.y + (zombie.getHeight())/2
						);
				zombie.setTarget(target);
				stage.addEntity(zombie);
				zombie.addListener(stage.enemyListener);

				MainGame.musicManager.playSound("boss1_attack");
				stage.showMessage("Bring victory at last to this fallen knight!");
			}
		}
	}
	
	@Override
	protected void setState(int newState) {
		if(state != newState && !animating ) {
			super.setState(newState);
			state = newState;
			switch(state) {
			case 1001:
				sprite.play(walkFrames, false);
				animating = true;
				break;
			}
		}
	}

	@Override
	protected void setState(int newState, boolean force) {
		// This overload lets force cancel a running one-shot animation; without force, a request
		// during one is dropped.
		if(state != newState)
		{
			if(animating)
			{
				if(!force)
				{
					return;
				}
				animating=false;
			}
			int oldState = state;
			state = newState;
			switch(state) {
			case 1:
				sprite.play(fallFrames, true);
				break;
			case 2:
				sprite.setFrame(0);
				break;
			case 3:
				sprite.play(chargeFrames, false);
				animating = true;
				break;
			case 4:
				sprite.play(walkFrames, false);
				animating = true;
				break;
			case 5:
				sprite.play(attackFrames, false);
				animating = true;
				break;
			case 7:
				sprite.play(deathFrames, true);
				break;
			case 1002:
				sprite.play(deathFrames2, false);
				animating = true;
				break;
			// Unknown states restore the old state, though a forced call has already cleared
			// animating.
			default:
				state = oldState;
				break;
			}
		}
	}

	private void startFireAttack() {
		setState(1001);
		attackTimer = 0.2f;
		faceTarget();
	}

	private void fireVolley() {
		// Below 70% health, under 840 of 1200, volleys fire GameEvent 2001 instead of 1001.
		if(healthRatio() < 0.7f)
		{

			fire(new GameEvent(2001));
		}
		else
		{
			fire(new GameEvent(1001));
		}
		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	public void takeDamage(Projectile bullet) {
		super.takeDamage(bullet);
		MainGame.musicManager.playSound("throw_fireball");
	}

	@Override
	public void onTargetSpotted(Hero2 player) {
		fireTimer = (float)(Math.random()*3 + 3);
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

		// The level's boss bar is refreshed every frame in every phase, including the cutscene and
		// after death.
		stage.setBossHealth(hitPoints/maxHealth);
		stage.setBossBarVisible(true);
		switch (phase) {
			case 100:
				setState(7);
				if(speechTimer <= 0)
				{
					speechTimer = speechInterval;
					// After the fourth speech the next expiry ends the cutscene, so the fight
					// begins one interval after the last line.
					if(speechIndex>=speeches.length)
					{
						phase = 101;
						inCutscene=false;
						MainGame.musicManager.playSound("ready");
						stage.loadBossBackground(1);
					}
					else
					{
						stage.showMessage(speeches[speechIndex]);
						speechIndex++;
						// speechIndex has already been incremented: speeches 1 and 3 play
						// breathe_fire, speeches 2 and 4 play boss3_attack.
						if((speechIndex%2)==0)
						{
							MainGame.musicManager.playSound("boss3_attack");
						}
						else
						{
							MainGame.musicManager.playSound("breathe_fire");
						}
					}					
				}
				else
				{
					speechTimer-=delta;
				}
				break;
				
	
			case 101:
				if(!dead) {
					// throwTimer restarts from throwInterval each time it reaches zero, and
					// spawnAttacks then decides what appears.
					if(throwTimer > 0)
					{
						throwTimer-=delta;
					}
					else
					{
						throwTimer = throwInterval;
						spawnAttacks();
					}
					
					// The chase starts below 40% health (480 of 1200); above that the boss sets no
					// velocity here.
					if(healthRatio() < 0.4f) 
					{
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
					}
					if(retargetTimer >= 0) {
						retargetTimer -= delta;
						if(retargetTimer < 0) {
							faceTarget();
							retargetTimer = (float) (Math.random()*2);
						}
					}
					if(fireTimer >= 0) {
						fireTimer -=delta;
						if(fireTimer < 0) {
							startFireAttack();
							// Below 20% health the gap between attacks shrinks from 3–6 s to 2–5
							// s.
							if(healthRatio() < 0.2f)
							{
								fireTimer =(float)(Math.random()*3 + 2);
							}
							else
							{							
								fireTimer =(float)(Math.random()*3 + 3);
							}
						}
					}
					if(attackTimer > 0) {
						attackTimer -=delta;
						if(attackTimer <= 0)
						{
							fireVolley();
						}
					}
					
				}
				else
				{
					// Death is noticed here once dead is set: deathFrames2 plays once and the move
					// to phase 102 keeps this branch from repeating.
					sprite.play(deathFrames2, false);
					animating=true;
					phase = 102;
					MainGame.musicManager.playSound("boss1_dead");
				}
			break;
			case 102:
				// The flag appears at the boss's position on the first update after death, and
				// phase 103 stops any repeat.
				stage.spawnFlag(getX(), getY());
				phase = 103;
				break;
			default:
				break;
		}
		super.update(delta);
	}

	public void setTarget(Hero2 target) {
		this.target = target;
	}

	/**
	 * Both the summons and the volley type read this ratio of current to starting health.
	 */
	public float healthRatio() {
		return hitPoints/maxHealth;
	}
	
	@Override
	protected void die() {
		fire(new GameEvent(1002));
		super.die();
		setVelocityY(-200);
	}
}
