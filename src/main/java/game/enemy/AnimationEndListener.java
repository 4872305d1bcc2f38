/*
 * Clears the owning Boss's animating flag whenever its sprite reports a finished animation.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class AnimationEndListener implements AnimationListener {

	final Boss owner;

	AnimationEndListener(Boss b) {
		owner=b;
	}

	@Override
	public void onFrame(int frame) {

	}

	@Override
	public void onAnimationEnd() {
		owner.animating = false;
	}

}
