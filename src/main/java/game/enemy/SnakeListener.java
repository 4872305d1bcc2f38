/*
 * Clears the Snake's animLocked when a one-shot animation ends, so requested states can apply
 * again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class SnakeListener implements AnimationListener {
	final Snake snake;

	SnakeListener(Snake snake) {
		this.snake = snake;
	}

	@Override
	public void onFrame(int frame) {

	}

	@Override
	public void onAnimationEnd() {
		this.snake.animLocked = false;
	}
}
