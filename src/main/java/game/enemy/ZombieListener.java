/*
 * Clears the Zombie's animating flag when an animation ends, so its update and setState run again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class ZombieListener implements AnimationListener {
	final Zombie zombie;

	ZombieListener(Zombie zombie) {
		this.zombie = zombie;
	}

	@Override
	public void onFrame(int frame) {

	}

	@Override
	public void onAnimationEnd() {
		this.zombie.animating = false;
	}
}
