/*
 * Clears the penguin's animating flag when a one-shot animation finishes, so setState accepts the
 * next unforced state. Per-frame events do nothing.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

//Animation Listener
class PenguinAnimationListener implements AnimationListener {
  final Penguin penguin;

  PenguinAnimationListener(Penguin penguin) {
    this.penguin = penguin;
  }

  @Override
  public void onFrame(int index) {
  }

  @Override
  public void onAnimationEnd() {
    penguin.animating = false;
  }
}
