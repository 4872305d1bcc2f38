/*
 * Builds a gravity-free 50 by 50 entity looping frames 0 through 5 of the "power_donut" region,
 * and reports a fixed 800 points through getPoints; setNoGravity lets a caller turn gravity on.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class DonutPowerup extends DamageInfo {
	private AnimatedSprite sprite;
	private int points=800;

	public DonutPowerup() {
		noGravity=true;
		sprite=new AnimatedSprite(MainGame.atlas.findRegion("power_donut"),90,90);
		this.setSize(50,50);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.playRange(0,5,true);
		sprite.setListener(new DonutPowerupListener(this));
	}
	
	@Override
	public void update(float d) {
		super.update(d);
	}

	public void setNoGravity(boolean v) {
		noGravity=v;
	}
	
	public int getPoints() {
		return points;
	}
}
