/*
 * A hazard drawn as a 60 by 34 spike image. Projectile hits are dropped, update only defers to
 * Enemy, and activate switches gravity off and zeros the velocity.
 */
package game.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.level.MainGame;
import game.level.Projectile;

/**
 * Cannot be damaged by projectiles, and reports a fixed value of 10 from getScoreValue.
 */
public class Spike extends Enemy {
	private Image spikeImage;
	private int scoreValue = 10;

	public Spike() {
		spikeImage = new Image(MainGame.atlas.findRegion("enemy_spike"));
		setDisplay(spikeImage);
		spikeImage.setSize(60, 34);
	}

	@Override
	public void takeDamage(Projectile projectile) {
	}

	@Override
	public void update(float delta) {
		super.update(delta);
	}

	public void activate() {
		noGravity = true;
		setVelocity(0, 0);
	}

	@Override
	public int getScoreValue() {
		return scoreValue;
	}
}
