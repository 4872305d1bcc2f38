/*
 * Clears KnightBoss.animating when its sprite's animation ends, letting setState switch states
 * again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class KnightBossListener implements AnimationListener {

	final KnightBoss boss;

	KnightBossListener(KnightBoss b) {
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
