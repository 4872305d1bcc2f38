/*
 * Builds a gravity-free 64 by 64 entity whose looping sprite comes from the "powerup_cat" atlas
 * region, with a listener attached for animation callbacks; update only defers to the base class.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class CatPowerup extends DamageInfo {
	private AnimatedSprite sprite;

	public CatPowerup(int variant) {
		noGravity=true;
		sprite=new AnimatedSprite(MainGame.atlas.findRegion("powerup_cat"),100,100);
		this.setSize(64,64);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		// Holds frame 0 for five steps, then alternates frames 1 and 2 in runs, and loops.
		sprite.play(new int [] {0,0,0,0,0,1,1,2,2,1,1,2,2,0,0,0,0,0,1,1,1,2,2,2,1,1,1,2,2,2}, true);
		sprite.setListener(new CatPowerupListener(this));
	}
	
	@Override
	public void update(float d) {
		super.update(d);
	}

	public void setNoGravity(boolean v) {
		noGravity=v;
	}
}
