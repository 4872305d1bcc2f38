/*
 * The player character, driven each frame by handleInput and then update. handleInput turns the
 * button states into a target velocity, jumps and shots, and picks an animation; update counts
 * down the hit-cooldown, star and stun timers. Collisions reach it through onHit, onEnemyHit,
 * onLand and onFall, which lower health, knock the hero back, stun it or kill it. setAnimation is
 * the one gate to the sprite: unforced requests are dropped while stunned or while the busy flag
 * is set. HeroAnimationListener clears busy when a non-looping animation ends.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import game.enemy.Chaser;
import game.enemy.Enemy;
import game.enemy.FireBreath;

public class Hero2 extends DamageInfo {

	/**
	 * Starts false, so a fire button already held when input begins does not shoot until it is
	 * released once.
	 */
	private boolean attackReleased;
	
	private float moveSpeed = 100;
	private AnimatedSprite sprite;
	private GameLevel world;
	/**
	 * Seconds of invulnerability granted by startStar.
	 */
	private float starDuration = 20;

	private float speedScale = 1;
	private Image starImage;

	/**
	 * Seconds left before onHit may take health again.
	 */
	private float hitCooldown = 0.f;

	/**
	 * Indices into the sprite sheet. At 12 fps this 11-entry sequence lasts about 0.9 s.
	 */
	private int[] jumpAnimFrames = new int[]{4,4,4,5,5,5,16,16,16,16,16};
	private int[] bounceFrames = new int[]{3,3,3};

	private float maxHealth = 30;
	/**
	 * Health is declared after maxHealth, so it starts at 30.
	 */
	private float health = maxHealth;

	private MovingPlatform standingPlatform;
	private int[] hurtFrames = new int[]{3,3,18,18,18,18};
	/**
	 * Seconds of knockback stun. While it is positive, update holds acceleration at 0 and
	 * setAnimation ignores unforced requests.
	 */
	private float stunTimer;
	private int[] walkFrames = new int[]{8,9,10,11,12,13,14,15};
	/**
	 * 67 entries at 12 fps, so the idle loop runs about 5.6 s before it repeats.
	 */
	private int[] idleFrames = new int[]{
			16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,16,14,14,14,16,16,16,16,16,
			16,16,16,16,16,16,16,16,16,14,14,16,16,16,16,16,16,16,16,16,14,14,14,14,14,14,14,
			14,17,17,17,17,17,17,17,17,17,17,17,17,17,17,17
	};
	private int form = 1;
	private boolean dead;
	/**
	 * Set only by stun(). While it is set, handleInput ignores all input, and update walks the
	 * hero at moveSpeed whenever it is grounded.
	 */
	private boolean stunned;
	private float starTimer;
	private float starAlpha = 1;
	private boolean starFadingIn = false;
	/**
	 * Set by a jump animation and cleared by HeroAnimationListener when that animation ends. It
	 * blocks unforced animation changes in the meantime.
	 */
	boolean busy;
	private boolean attackPressed = false;
	private boolean jumpPressed = false;
	private boolean leftPressed = false;
	private boolean rightPressed = false;

	private static final int ANIM_IDLE = 0;
	private static final int ANIM_WALK = 1;
	private static final int ANIM_ATTACK = 2;
	private static final int ANIM_HURT = 3;
	private static final int ANIM_JUMP = 5;
	private static final int ANIM_KNOCKBACK = 4;
	private static final int ANIM_DEATH = 6;

	/**
	 * Starts at -1 so that the constructor's first request for ANIM_IDLE is not skipped by the
	 * same-animation guard.
	 */
	private int currentAnim = -1;
	/**
	 * Armed by a jump press and consumed by onLand, so each jump puffs at most one landing smoke.
	 */
	private boolean landEffectPending = false;
	private int[] climbFrames = new int[]{0,1,2,3,3,3,3,3,3};
	private int jumpCount = 0;
	private boolean canJump = true;
	private boolean doubleJumpEnabled = false;

	public Hero2(GameLevel world) {

		this.world = world;

		sprite = new AnimatedSprite(MainGame.atlas.findRegion("hero"), 100, 100);

		this.setSize(64, 77);

		setDisplay(sprite);

		sprite.setFrameRate(12);

		sprite.setListener(new HeroAnimationListener(this));

		starImage = new Image(
				MainGame.atlas.findRegion("hero_star"));
		
		bounce = 0;

		fallLimit = 200;

		playAnimation(ANIM_IDLE);
	}

	/**
	 * setAnimation runs before dead is set, so the death animation still plays. After that, dead
	 * makes every later setAnimation call return early.
	 */
	private void die () {
		targetVelocity.x = 0;
		acceleration = 0.1f;
		setAnimation(ANIM_DEATH, true);
		dead = true;
		noCollision = true;
		this.fire(new GameEvent(1));
	}

	/**
	 * Forced requests bypass the same-animation, stun and busy guards, but not the dead guard.
	 */
	private void setAnimation (int anim, boolean forced){

		if (currentAnim == anim && !forced) return;
		if (stunTimer > 0 && !forced) return;
		if (busy && !forced) return;
		busy = false;
		if (dead) return;

		playAmbientSound();

		currentAnim = anim;

		switch(currentAnim){
		default: break;
		case ANIM_JUMP:
			// Airborne jumps use the short bounce sequence and ground jumps use the full take-off
			// sequence. Either one marks the hero busy until it ends.
			if (this.isAirborne())
				sprite.play(bounceFrames, false);
			else sprite.play(jumpAnimFrames, false);
			busy = true;
			break;
		case ANIM_IDLE:
			sprite.play(idleFrames, true);
			break;
		case ANIM_WALK:
			sprite.play(walkFrames, true);
			break;
		case ANIM_ATTACK:
			sprite.play(climbFrames, false);
			break;
		case ANIM_HURT:
			sprite.play(hurtFrames, false);
			break;
		case ANIM_KNOCKBACK:
			sprite.setFrame(7);
			break;
		case ANIM_DEATH:
			MainGame.musicManager.playSound("gameover2");
			sprite.setFrame(6);
			break;
		}
	}

	/**
	 * Plays a random monkey sound; with 0 (idle) only rarely, and then also turns around.
	 */
	private void playIdleSound(int i) {

		String[] monkeySounds = new String[]{
				"monkey1", "monkey2", "monkey3",
				"monkey4", "monkey6"
		};
		String[] monkeySounds2 = new String[]{
				"monkey1", "monkey5"
		};

		Random r = new Random();

		// For 0, Math.random()*1000 > 997 fires about 0.3% of calls, and then it faces either way
		// with even odds. For any other value, a sound plays on about half the calls.
		if (i == 0){
			if (Math.random() * 1000 > 997){
				MainGame.musicManager.playSound(monkeySounds2[r.nextInt(monkeySounds2.length)]);
				if (Math.random() * 100 > 50)
					this.setScaleX(1);
				else this.setScaleX(-1);
			}
		} else
			if (Math.random() * 100 > 50)
				MainGame.musicManager.playSound(monkeySounds[r.nextInt(monkeySounds.length)]);

	}

	private void playAnimation(int i) {
		setAnimation(i, false);
	}

	/**
	 * The first jump since landing gives 650 and later ones give 500, negated when gravity is
	 * flipped. handleInput resets jumpCount to 0 whenever the hero is grounded.
	 */
	private void jump() {

		if (jumpCount == 0)
			setVelocityY(world.gravityFlipped ? -650 : 650);
		else
			setVelocityY(world.gravityFlipped ? -500 : 500);

		jumpCount ++;

		playIdleSound(3);
		MainGame.musicManager.playSound("jump");

		JumpEffect effect = new JumpEffect();
		world.addEntity(effect);
		effect.setPosition(getX(), getY());
		effect.playAnimation();
	}

	private void attack() {
		// With no bullets left nothing happens, not even an animation. The shot goes right when
		// scaleX is 1.
		if (world.getBulletCount() == 0) 
			return;
		world.fireBullet((this.getScaleX() == 1));
		playAnimation(5);
		if (form == 2)
			MainGame.musicManager.playSound("callattack");
		else {
			// Weapon levels other than 1 to 3 fire silently.
			switch(world.getWeaponLevel()){
			case 1: MainGame.musicManager.playSound("bullet"); break;
			case 2: MainGame.musicManager.playSound("wind");  break;
			case 3: MainGame.musicManager.playSound("throw_fireball");  break;
			}
		}

	}

	/**
	 * Occasionally plays a jungle sound, except on levels 46 to 58.
	 */
	private void playAmbientSound() {
		if (world.levelId <= 45 || world.levelId >= 59){
			String[] jungleSounds = new String[]{
					"jungle1", "jungle2", "jungle3", "jungle4",
					"bird1", "bird2", "bird3"
			};
			// Rolls 0 to 499; 451 to 499 play, about 10% of calls. The roll picks the sound, e.g.
			// 460 % 7 = 5 gives "bird2".
			int roll = (int) (Math.random() * 500);
			if (roll > 450)
				MainGame.musicManager.playSound(jungleSounds[roll % jungleSounds.length]);
		}
	}

	/**
	 * Swaps the whole sprite: the old one is destroyed and a new one is built from the "hero" or
	 * "hero2" region, for form 2.
	 */
	public void setForm (int formIndex){

		JumpEffect effect = new JumpEffect();
		world.addEntity(effect);
		effect.setPosition(getX(), getY());
		effect.playAnimation();

		form = formIndex;

		if (sprite != null){
			sprite.destroy();
			sprite = null;
		}

		if (form == 2){
			sprite = new AnimatedSprite(MainGame.atlas.findRegion("hero2"), 100, 100);
		} else {
			sprite = new AnimatedSprite(MainGame.atlas.findRegion("hero"), 100, 100);
		}

		// Forced, so the new sprite starts its animation even while stunned or busy, but not after
		// death.
		this.setAnimation(2, true);

		this.setSize(64, 77);

		setDisplay(sprite);
		sprite.setFrameRate(12);

		sprite.setListener(new HeroAnimationListener(this));
	}

	/**
	 * Bounces the hero upward after it lands on an enemy.
	 */
	public void onCollisionLand(Enemy en) {
		setVelocityY(300);
		this.setGrounded(false);
	}

	/**
	 * Unlike onHit, this ignores star state and hit cooldown. Damage comes from the fireball and
	 * the stun lasts 2 s.
	 */
	public void onEnemyHit(Fireball hitBy) {

		health -= hitBy.getDamage();

		if (health <= 0){
			if (velocity.x > 0)
				this.setScaleX(1);
			else if (velocity.x < 0)
				this.setScaleX(-1);

			die();
		}

		else {
			setAnimation(ANIM_KNOCKBACK, true);
			stunTimer = 2;
			// Pushes the hero away from the fireball: if the hero is to its right, it gets +260.
			if (this.getX() > hitBy.getX())
				setVelocityX(260);
			else setVelocityX(-260);
		}

		setVelocityY(200);
	}

	public void handleInput(boolean left, boolean right,
			boolean jump, boolean fire) {

		// Once dead or stunned, the flags and targetVelocity keep the values from the last call.
		if (dead || this.stunned) return;

		attackPressed = fire;
		jumpPressed = jump;

		leftPressed = left;
		rightPressed = right;

		// Reset horizontal movement
		targetVelocity.x = 0;
		// Friction 0.5 brakes the hero when no direction is held. Moving sets it to 0.
		friction = 0.5f;

		boolean airborne = isAirborne();

		if (stunTimer <= 0){
			if (left) {
				// donutFlipped swaps the directions of left and right.
				targetVelocity.x = world.donutFlipped ? moveSpeed : -moveSpeed;
				friction = (0f);
				// Play walk animation
				if (!airborne)
					playAnimation(ANIM_WALK);
			}
			if (right) {
				// When both directions are held, right is assigned last and wins.
				targetVelocity.x = world.donutFlipped ? -moveSpeed : moveSpeed;
				friction = (0f);
				// Play walk animation
				if (!airborne)
					playAnimation(ANIM_WALK);
			}
			// Attack
			if (fire && attackReleased) {
				attack();
				attackReleased = false;
			}
		}

		// Attacking is edge-triggered: attack() runs on a press and then waits for fire to go
		// false.
		if (!fire)
			attackReleased = true;

		// Play idle animation
		if (!airborne){
			if (!right && !left){
				playAnimation(ANIM_IDLE);
				playIdleSound(0);
			}
			// Touching the ground re-arms both jumps of a double jump.
			jumpCount = 0;
		} else {
			// Airborne animation follows vertical velocity: ids 3 (hurt frames) when falling and 2
			// (climb frames) when rising.
			if (velocity.y < 0)
				playAnimation(3);
			else playAnimation(2);
		}

		if (jump) {
			landEffectPending = true;
			// With double jump on, up to two jumps are allowed, each needing a fresh press since
			// canJump is re-armed only when jump is released.
			if (doubleJumpEnabled && canJump){
				if (jumpCount < 2){
					jump();
					canJump = false;
				}
			} else if (!isAirborne() || standingPlatform != null) {
				jump();
			}
		} else canJump = true;

		// At zero horizontal velocity the hero keeps its last facing.
		if (velocity.x > 0)
			this.setScaleX(1);
		else if (velocity.x < 0)
			this.setScaleX(-1);

		if (world.gravityFlipped)
			this.setScaleY(-1);
		else this.setScaleY(1);

	}

	@Override
	public void update(float dt) {

		super.update(dt);
		
		if (hitCooldown > 0) hitCooldown -= dt;

		boolean airborne = isAirborne();

		// A stunned hero on the ground is walked at moveSpeed without any input.
		if (this.stunned && !airborne){

			targetVelocity.x = moveSpeed;
			playAnimation(ANIM_WALK);

		}

		if (starTimer > 0){
			starTimer -= dt;
			// The cast truncates, so 19.7 seconds shows as 19.
			world.messageLabel.setShieldSeconds((int)(starTimer));
			world.messageLabel.setVisible(true);

			if (starFadingIn){
				// At dt*5 the overlay fades fully in or out in 0.2 s, which pulses the star image.
				starAlpha += dt * 5;
				if (starAlpha > 1){
					starAlpha = 1;
					starFadingIn = false;
				}
			} else {
				starAlpha -= dt * 5;
				if (starAlpha < 0){
					starAlpha = 0;
					starFadingIn = true;
				}
			}
			starImage.setColor(1, 1, 1, starAlpha);

			// When the star expires, the overlay is removed and the star music is swapped back to
			// the level music.
			if (starTimer <= 0){
				setOverlay(null);
				MainGame.musicManager.playMusic("level");
				MainGame.musicManager.stopMusic("star");
			}

		} else {
			world.messageLabel.setVisible(false);
		}

		if (stunTimer > 0){
			stunTimer -= dt;
			acceleration = 0;
			// Acceleration is restored only on the update in which the timer crosses zero.
			if (stunTimer <= 0){

				acceleration = 0.1f;
			}
		}
	}

	public void onHit(Enemy en) {

		// An alerted Chaser that is not chasing does no harm at all.
		if (en instanceof Chaser){
			Chaser chaser = (Chaser) en;
			if (!(chaser.isChasing()) && (chaser.isAlerted())){
				return;
			}
		}

		// Damage is skipped while starred or within 0.5 s of the last hit. The knockback below
		// still runs in those cases.
		if (!isStarred() && hitCooldown <= 0){
			health -= en.getDamageScale();
			MainGame.musicManager.playSound("hit2");
			hitCooldown = 0.5f;
		}

		if (health <= 0){
			if (velocity.x > 0)
				this.setScaleX(1);
			else if (velocity.x < 0)
				this.setScaleX(-1);

			die();
		}

		else {
			// The stun lasts 3 s, and the push is away from the enemy at 260.
			setAnimation(ANIM_KNOCKBACK, true);
			stunTimer = 3;
			if (this.getX() > en.getX())
				setVelocityX(260);
			else setVelocityX(-260);
			if (en instanceof FireBreath){
				((FireBreath) en).reset();
			}
		}

		setVelocityY(200);

	}

	public void setDoubleJumpEnabled(boolean b) {
		doubleJumpEnabled = b;
	}

	@Override
	public void onLand(DamageInfo ground) {

		super.onLand(ground);

		// Landing restores the default fall limit.
		fallLimit = 200;

		if (velocity.y == 0){
			if (world.gravityFlipped) setGrounded(false);
			// This checks the hero's top against the block's base, within 2 units. Only a brick or
			// question block reacts; otherwise a pending landing smoke plays.
			if (getTop() - 2 < ground.getBaseY()){
				if (ground instanceof BrickBlock){

					world.breakBrick((BrickBlock) ground);
				}
				else if (ground instanceof QuestionBlock){
					world.hitQuestionBlock((QuestionBlock) ground);
				}
			}

			else if (landEffectPending){
				SmokeEffect effect = new SmokeEffect();
				world.addEntity(effect);
				effect.setPosition(getX(), getBaseY());
				effect.playAnimation();
				landEffectPending = false;
				MainGame.musicManager.playSound("landon2");
			}

		}

		// Shortens any stun so the next update ends it and restores acceleration.
		if (stunTimer > 0)
			stunTimer = 0.01f;
	}

	public void setHealth(float hp) {
		// Clamps to 0..maxHealth, e.g. 45 becomes 30 and -5 becomes 0.
		health = Math.max(0, Math.min(maxHealth, hp));
	}
	public void setFallLimit(float set){
		fallLimit = set;
	}
	// A bouncing hero springs back from the ground at half its landing speed.
	public void setBouncing(boolean bouncing){
		bounce = bouncing ? 0.5f : 0;
	}
	public int getForm (){
		return form;
	}

	public float getHealth() {
		return health;
	}

	public void startStar() {
		starTimer = starDuration;
		setOverlay(starImage);
		MainGame.musicManager.stopMusic("level");
		MainGame.musicManager.playMusic("star");
	}

	public boolean isStarred() {
		return starTimer > 0;
	}
	public boolean isStunned(){
		return stunTimer > 0;
	}

	public float getSpeedScale() {
		return speedScale;
	}

	public boolean isDead() {
		return dead;
	}

	public void onFall() {
		// The dead guard keeps repeated falls from calling die again.
		if (!dead){
			die();
			setVelocityY(0);
		}
	}

	public float getHealthRatio() {
		// For example, 15 health gives 0.5.
		return health / maxHealth;
	}
	public void stun(){
		this.stunned = true;
	}

	public void stopMoving() {
		targetVelocity.x = 0;
	}

}
