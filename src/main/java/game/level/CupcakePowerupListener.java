/*
 * Holds one CupcakePowerup and receives its sprite's animation callbacks; neither callback changes
 * any state.
 */
package game.level;

import krk.game.scene.AnimationListener;

class CupcakePowerupListener implements AnimationListener {
	final CupcakePowerup p;
	
	CupcakePowerupListener(CupcakePowerup p) {
		this.p=p;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
