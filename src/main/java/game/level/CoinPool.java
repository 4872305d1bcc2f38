package game.level;

import com.badlogic.gdx.utils.Pool;

/**
 * Gold coins. New ones get no listener: only coins popped from a question block need one, and the
 * level adds it.
 */
class CoinPool extends Pool<GoldCoin> {

    CoinPool(GameLevel world) {
    }

    @Override
    protected GoldCoin newObject() {
        return new GoldCoin();
    }
}
