/*
 * Holds one CatPowerup and receives its sprite's animation callbacks, which change nothing.
 */
package game.level;

import krk.game.scene.AnimationListener;

class CatPowerupListener implements AnimationListener {
	final CatPowerup p;
	
	CatPowerupListener(CatPowerup p) {
		this.p=p;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
