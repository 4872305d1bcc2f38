/*
 * Animation callbacks for a TorchItem. It holds the torch, but both handlers are empty.
 */
package game.level;

import krk.game.scene.AnimationListener;

class TorchItemListener implements AnimationListener {

    final TorchItem torch;

    TorchItemListener(TorchItem torch) {
        this.torch = torch;
    }

    @Override
    public void onFrame(int frame) {
    }

    @Override
    public void onAnimationEnd() {
    }
}
