/*
 * A platform that shuttles back and forth, 2 units per update, vertically in mode 1 and
 * horizontally in mode 2. Any other mode leaves it still. The direction flips each time the
 * countdown timer runs out.
 */
package game.level;

import krk.game.GameEvent;
import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class MovingPlatform extends DamageInfo{

	private AnimatedSprite sprite;
	
	private boolean movingForward;
	/**
	 * Both are ints, so timer -= dt truncates. With dt between 0 and 1, each update lowers the
	 * timer by exactly 1, so period 150 means 150 updates in each direction.
	 */
	private int timer, period;
	private int mode;
	private int frames;
	private float fireTimer;

	public MovingPlatform(){

		frames = 10;
		movingForward = true;
		mode = 1;
		period = 150;
		timer = period;

		this.setSize(180, 64);

		sprite = new AnimatedSprite(
				MainGame.atlas.findRegion("floating_platform"), 180, 64);

		sprite.setFrameRate(12);
		setDisplay(sprite);

		sprite.play(new int[]{0,0,0,1,1,2,2,2}, true);
		isPlatform = true;

	}

	/**
	 * 1 for up/down
	 * 2 for left/right
	 */
	public void setMode (int mode){
		this.mode = mode;
	}

	@Override
	public void update(float dt) {

		if (timer > 0)
			timer -= dt;
		else {
			movingForward = !movingForward;
			timer = period;
		}

		if (mode == 1){
			if (movingForward)
				moveBy(0, 2);
			else moveBy(0, -2);
		}

		if (mode == 2){
			if (movingForward)
				moveBy(2, 0);
			else moveBy(-2, 0);
		}

		// When a positive fireTimer reaches zero, the platform fires GameEvent 1 once.
		if (fireTimer > 0)
		{
			fireTimer -= dt;
			if (fireTimer <= 0) this.fire(new GameEvent(1));
		}

		// The platform's own movement is applied before the base update.
		super.update(dt);

	}

	public int getMode() {
		return mode;
	}

	/**
	 * Stops the platform and turns off its gravity.
	 */
	public void reset() {
		noGravity = true;
		setVelocity(0,0);
	}
}
