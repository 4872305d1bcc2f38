/*
 * Bobs a floating heart up and down by one unit per update, reversing direction each time
 * phaseTimer counts down from 100, and loops a mostly still sprite that blinks to frame 1 now and
 * then; getScore reports 30.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class HeartPowerup extends DamageInfo {
	private float timer;
	private AnimatedSprite sprite=new AnimatedSprite(MainGame.atlas.findRegion("heart2"),64,64);
	private boolean movingUp=true;
	private int score = 30;
	private int phaseTimer=100;
	public HeartPowerup() {
		this.setHitInset(16);
		sprite.setFrameRate(12);
		this.setDisplay(sprite);
		sprite.play(new int []{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,1},true);
		floating=true;
	}
	
	@Override
	public void update(float d) {
		if(phaseTimer>0) {
			phaseTimer-=d;
		} else {
			movingUp=!movingUp;
			phaseTimer=100;
		}
		if(movingUp) {
			moveBy(0, 1.0f);
		} else {
			moveBy(0, -1.0f);
		}
		if(timer>0) {
			timer-=d;
			if(timer<=0) {
				this.fire(new GameEvent(1));
			}
		}
		super.update(d);
	}
	
	/**
	 * Freezes the heart in place by switching gravity off and zeroing its velocity.
	 */
	public void activate() {
		noGravity=true;
		setVelocity(0,0);
	}

	public int getScore() {
		return score;
	}
}
