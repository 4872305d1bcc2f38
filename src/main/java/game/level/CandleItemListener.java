/*
 * Animation callbacks for a CandleItem. It keeps a reference to the candle, but both handlers are
 * empty.
 */
package game.level;

import krk.game.scene.AnimationListener;

class CandleItemListener implements AnimationListener {

    final CandleItem candle;

    CandleItemListener(CandleItem candle) {
        this.candle = candle;
    }

    @Override
    public void onFrame(int frame) {
    }

    @Override
    public void onAnimationEnd() {
    }
}
