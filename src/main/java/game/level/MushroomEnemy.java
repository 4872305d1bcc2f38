/*
 * Shows a gravity-free 120 by 100 mushroom sprite looping a default frame pattern, starting as
 * variant 1. setVariant replaces the animation with a 31-step loop that rests on frame v−1 and
 * blinks toward the next frame, wrapping to frame 0 for variant 4, then re-applies hit inset,
 * frame rate and display.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class MushroomEnemy extends DamageInfo {
	private AnimatedSprite sprite;
	private int variant;
	private int range=800;
	
	public MushroomEnemy() {
		int[] pattern=new int[] {0,0,0,0,1,1,1,0,0,0,0,2,2,3,3};
		variant=1;
		noGravity=true;
		sprite=new AnimatedSprite(MainGame.atlas.findRegion("mushroom"),120,100);
		this.setSize(120,100);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.play(pattern, true);
		sprite.setListener(new MushroomListener(this));
	}
	
	public void setVariant(int v) {
		variant=v;
		// Values outside 1 to 4 only store the variant and re-apply the settings below; the
		// animation stays as it was.
		if(v==1) {
			sprite.play(new int [] {0,0,0,0,0,
						0,0,0,0,0,
						0,0,0,0,0,
						0,0,0,0,0,
						1,1,1,1,1,
						0,0,0,1,1,
					    1}, true);
		}
		if(v==2) {
			sprite.play(new int [] {1,1,1,1,1,
						1,1,1,1,1,
						1,1,1,1,1,
						1,1,1,1,1,
						2,2,2,2,2,
						1,1,1,2,2,
					    2}, true);
			// Only variants 2 and 3 set the vertical scale, so 1 and 4 keep whatever flip an
			// earlier call left.
			this.setScaleY(-1);
		}
		if(v==3) {
			sprite.play(new int [] {2,2,2,2,2,
						2,2,2,2,2,
						2,2,2,2,2,
						2,2,2,2,2,
						3,3,3,3,3,
						2,2,2,3,3,
					    3}, true);
			this.setScaleY(1);
		}
		if(v==4) {
			sprite.play(new int [] {3,3,3,3,3,
						3,3,3,3,3,
						3,3,3,3,3,
						3,3,3,3,3,
						0,0,0,0,0,
						3,3,3,0,0,
					    0}, true);
		}
		this.setHitInset(16);
		sprite.setFrameRate(12);
		this.setDisplay(sprite);
	}
	
	@Override
	public void update(float d) {
		super.update(d);
	}

	public void setNoGravity(boolean v) {
		noGravity=v;
	}

	public int getVariant() {
		return variant;
	}
}
