/*
 * Holds one Hero and receives its sprite's animation callbacks, which change nothing.
 */
package game.level;

import krk.game.scene.AnimationListener;

class HeroListener implements AnimationListener {
	final Hero hero;
	
	HeroListener(Hero p) {
		this.hero=p;
	}

	@Override
	public void onFrame(int actionId) {
	}

	@Override
	public void onAnimationEnd() {
	}
}
