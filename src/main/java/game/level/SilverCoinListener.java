package game.level;

import krk.game.engine.AnimationListener;

/**
 * Both callbacks are empty, so the coin reacts to no animation callback.
 */
class SilverCoinListener implements AnimationListener {
    final SilverCoin coin;
    
    SilverCoinListener(SilverCoin coin) {
        this.coin = coin;
    }
    
    @Override
    public void a() {
        
    }

    @Override
    public void a(int frame) {
        
    }
}
