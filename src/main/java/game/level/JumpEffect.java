/*
 * A one-shot burst effect with no gravity or collision. Hero2 spawns it at its position on each
 * jump and on each change of form.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class JumpEffect extends DamageInfo {

	private AnimatedSprite sprite;
	
	public JumpEffect(){
		noGravity = true;
		noCollision = true;
		
		sprite = new AnimatedSprite(
				MainGame.atlas.findRegion("jump_expo"), 150, 128);
		setDisplay(sprite);
		sprite.setListener(new JumpEffectListener(this));
	}
	
	/**
	 * Nine non-looping frames. When they end, JumpEffectListener removes the effect from the
	 * scene.
	 */
	public void playAnimation(){
		sprite.play(new int[]{0,0,1,2,3,4,4,4,4}, false);
	}

}
