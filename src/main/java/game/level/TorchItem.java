/*
 * A torch item that floats in place with no gravity and no collision and is flagged as an item. It
 * loops frames 0 to 3 of its 128x77 strip at 12 frames per second.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class TorchItem extends DamageInfo {

	private AnimatedSprite sprite;

	private int frames = 0;
	
	public TorchItem(){
		noGravity = true;
		noCollision = true;


			isItem = true;

		sprite = new AnimatedSprite(
				MainGame.atlas.findRegion("item_torch"), 128, 77);
		this.setSize(77, 77);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.playRange(0, 3, true);

		sprite.setListener(new TorchItemListener(this));
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
	}

	public void setNoGravity(boolean b) {
		noGravity = b;
		
	}
}
