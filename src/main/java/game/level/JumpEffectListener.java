/*
 * Removes its JumpEffect once the effect's animation finishes, so each burst cleans itself up.
 */
package game.level;

import krk.game.scene.AnimationListener;

class JumpEffectListener implements AnimationListener {

    final JumpEffect effect;

    JumpEffectListener(JumpEffect effect) {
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
