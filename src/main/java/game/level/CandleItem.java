/*
 * A decorative item that floats in place with no gravity and no collision and is flagged as an
 * item. It loops frames 0 to 3 of its atlas strip at 12 frames per second.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class CandleItem extends DamageInfo {

	private AnimatedSprite sprite;

	private int frames = 0;
	
	public CandleItem(){
	
		noGravity = true;
		isItem = noCollision = true;

		sprite = new AnimatedSprite(
				MainGame.atlas.findRegion("item_candler"), 240, 80);
		this.setSize(85, 85);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.playRange(0, 3, true);

		// The listener only holds this candle. Its callbacks are empty, so frame and end events
		// change nothing.
		sprite.setListener(new CandleItemListener(this));
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
	}

	public void setNoGravity(boolean b) {
		noGravity = b;
		
	}
}
