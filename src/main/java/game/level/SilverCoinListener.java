/*
 * Animation callbacks for a SilverCoin, both empty, so its looping animation triggers nothing.
 */
package game.level;

import krk.game.scene.AnimationListener;

class SilverCoinListener implements AnimationListener {
    final SilverCoin coin;
    
    SilverCoinListener(SilverCoin coin) {
        this.coin = coin;
    }
    
    @Override
    public void onAnimationEnd() {
        
    }

    @Override
    public void onFrame(int frame) {
        
    }
}
