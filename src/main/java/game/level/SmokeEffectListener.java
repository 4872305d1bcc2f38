/*
 * Calls remove on its smoke effect once the effect's animation ends; the per-frame callback does
 * nothing.
 */
package game.level;

import krk.game.scene.AnimationListener;

class SmokeEffectListener implements AnimationListener {

    final SmokeEffect effect;

    SmokeEffectListener(SmokeEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onFrame(int frame) {
    }

    @Override
    public void onAnimationEnd() {
        effect.remove();
    }
}
