/*
 * Holds one MushroomEnemy and receives its sprite's animation callbacks, which change nothing.
 */
package game.level;

import krk.game.scene.AnimationListener;

class MushroomListener implements AnimationListener {
	final MushroomEnemy mushroom;
	
	MushroomListener(MushroomEnemy m) {
		mushroom=m;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
