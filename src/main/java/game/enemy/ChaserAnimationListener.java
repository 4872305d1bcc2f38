/*
 * Clears the chaser's animating flag when a one-shot animation ends, so the next unforced setState
 * can take effect. Frame events are ignored.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class ChaserAnimationListener implements AnimationListener {
  final Chaser chaser;

  ChaserAnimationListener(Chaser chaser) {
    this.chaser = chaser;
  }

  @Override
  public void onFrame(int index) {
  }

  @Override
  public void onAnimationEnd() {
    chaser.animating = false;
  }
}
