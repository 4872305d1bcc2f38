/*
 * Unlocks the FastSnake when a one-shot animation finishes, so requested states apply again;
 * per-frame callbacks are ignored.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class FastSnakeListener implements AnimationListener {
	final FastSnake fastSnake;

	FastSnakeListener(FastSnake fastSnake) {
		this.fastSnake = fastSnake;
	}

	@Override
	public void onFrame(int frame) {

	}

	@Override
	public void onAnimationEnd() {
		this.fastSnake.animLocked = false;
	}
}
