/*
 * Carries the power value a QuestionBlock was given and shows it as a gravity-free 50 by 50 sprite
 * looping frames 0 to 5 of "powerup2"; the block turns gravity on when spawning it.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class ValuePowerup extends DamageInfo {
	private AnimatedSprite sprite;
	private int value;

	public ValuePowerup(int value) {
		this.value=value;
		noGravity=true;
		sprite=new AnimatedSprite(MainGame.atlas.findRegion("powerup2"),66,66);
		this.setSize(50,50);
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.playRange(0,5,true);
		sprite.setListener(new ValuePowerupListener(this));
	}
	
	@Override
	public void update(float d) {
		super.update(d);
	}

	public void setNoGravity(boolean v) {
		noGravity=v;
	}

	public int getValue() {
		return value;
	}
}
