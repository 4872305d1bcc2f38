/*
 * Clears the pterosaur's animating flag when a one-shot animation ends, letting setState accept
 * the next unforced state. Frame callbacks are unused.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

//Animation Listener
class PterosaurAnimationListener implements AnimationListener {
  final Pterosaur pterosaur;

  PterosaurAnimationListener(Pterosaur pterosaur) {
    this.pterosaur = pterosaur;
  }

  @Override
  public void onFrame(int index) {
  }

  @Override
  public void onAnimationEnd() {
    pterosaur.animating = false;
  }
}
