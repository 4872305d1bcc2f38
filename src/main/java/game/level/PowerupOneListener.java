package game.level;

import krk.game.scene.AnimationListener;

/**
 * Both animation callbacks are empty, so animation events have no effect on the powerup.
 */
class PowerupOneListener implements AnimationListener {
	final PowerupOne p;
	
	PowerupOneListener(PowerupOne p) {
		this.p=p;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
