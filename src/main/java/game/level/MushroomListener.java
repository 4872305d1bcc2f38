package game.level;

import krk.game.scene.AnimationListener;

/**
 * Both animation callbacks are empty, so animation events have no effect on the mushroom.
 */
class MushroomListener implements AnimationListener {
	final MushroomEnemy mushroom;
	
	MushroomListener(MushroomEnemy m) {
		mushroom=m;
	}

	@Override
	public void onAction(int actionId) {
	}

	@Override
	public void onComplete() {
	}
}
