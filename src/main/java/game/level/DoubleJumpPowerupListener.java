/*
 * Holds one DoubleJumpPowerup, the item QuestionBlock spawns when its powerup flag is set, and
 * receives its animation callbacks; neither callback changes state.
 */
package game.level;

import krk.game.scene.AnimationListener;

class DoubleJumpPowerupListener implements AnimationListener {
	final DoubleJumpPowerup p;
	
	DoubleJumpPowerupListener(DoubleJumpPowerup p) {
		this.p=p;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
