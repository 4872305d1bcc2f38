/*
 * A gravity-free pickup that loops its animation until the hero touches it; GameLevel's onPickup
 * then removes it and enables double jump.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

/**
 * Collectible whose 66x66 frames loop at 12 fps inside a 50x50 actor.
 */
public class DoubleJumpPowerup extends DamageInfo {
	private AnimatedSprite sprite;

	public DoubleJumpPowerup() {
		noGravity=true;
		sprite=new AnimatedSprite(MainGame.atlas.findRegion("powerup1"),66,66);
		this.setSize(50,50);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		// Loops frames 0 to 5, so one six-frame cycle takes half a second at 12 fps.
		sprite.playRange(0,5,true);
		sprite.setListener(new DoubleJumpPowerupListener(this));
	}
	
	@Override
	public void update(float d) {
		super.update(d);
	}

	public void setNoGravity(boolean v) {
		noGravity=v;
	}
}
