/*
 * A half-scale, non-looping smoke puff with no gravity or collision. Hero2 places it at its base
 * when it lands after a jump.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class SmokeEffect extends DamageInfo {

	private AnimatedSprite sprite;

	public SmokeEffect(){

		noGravity = true;
		noCollision = true;

		sprite = new AnimatedSprite(
				MainGame.atlas.findRegion("smoke_white"), 165, 160);

		sprite.setScale(0.5f);
		setDisplay(sprite);
		sprite.setListener(new SmokeEffectListener(this));
	}

	/**
	 * Twelve frames, which hold longer on frames 1 and 2. The listener is set up in the
	 * constructor.
	 */
	public void playAnimation(){
		sprite.play(new int[]{0,0,0,1,1,1,1,2,2,2,2,2}, false);
	}

}
