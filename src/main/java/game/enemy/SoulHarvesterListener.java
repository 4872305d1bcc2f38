/*
 * Clears SoulHarvesterBoss.animating when its sprite's animation ends, so unforced setState calls
 * can change state again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class SoulHarvesterListener implements AnimationListener {

	final SoulHarvesterBoss boss;

	SoulHarvesterListener(SoulHarvesterBoss b) {
		boss=b;
	}

	@Override
	public void onFrame(int frame) {

	}

	@Override
	public void onAnimationEnd() {
		boss.animating = false;
	}

}
