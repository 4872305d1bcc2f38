package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Takes a coin popped from a question block off the level when its pop ends (event 1). The coin
 * is pooled and gets a new listener for each pop, so this one detaches itself.
 */
class CoinPopListener extends ActionListener {
    final GameLevel world;
    private final GoldCoin coin;

    CoinPopListener(GameLevel world, GoldCoin coin) {
        this.world = world;
        this.coin = coin;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1) {
            world.removeEntity(coin);
            coin.removeListener(this);
            world.coinPool.free(coin);
        }
    }
}
