/*
 * Animation callbacks for the hero. The end of any non-looping animation clears Hero2.busy, so
 * unforced animation requests are accepted again.
 */
package game.level;

import krk.game.scene.AnimationListener;

class HeroAnimationListener implements AnimationListener {
    final Hero2 hero;

    HeroAnimationListener(Hero2 hero) {
        this.hero = hero;
    }

    @Override
    public void onFrame(int frame) {
    }

    @Override
    public void onAnimationEnd() {
        hero.busy = false;
    }
}
