/*
 * Animation listener for the saw whose frame and end callbacks both do nothing.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class SawAnimationListener implements AnimationListener {
  final Saw saw;

  SawAnimationListener(Saw saw) {
    this.saw = saw;
  }

  @Override
  public void onFrame(int index) {
  }

  @Override
  public void onAnimationEnd() {
  }
}
