/*
 * Holds one DonutPowerup and receives its sprite's animation callbacks; neither callback changes
 * any state.
 */
package game.level;

import krk.game.scene.AnimationListener;

class DonutPowerupListener implements AnimationListener {
	final DonutPowerup p;
	
	DonutPowerupListener(DonutPowerup p) {
		this.p=p;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
