package game.level;

import krk.game.engine.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class GoldCoin extends DamageInfo {
    private float timer;
    private boolean active;
    /**
     * This initializer reads MainGame.atlas, so a coin can only be built after assets have loaded.
     */
    private AnimatedSprite sprite = new AnimatedSprite(
        MainGame.atlas.findRegion("coin_gold_star"), 50, 50);
    private int value = 10;
    
    public GoldCoin() {
        a(16f);
        sprite.b(12);
        a(sprite);
    }
    
    @Override
    public void b(float delta) {
        // Event 1 fires once, when a positive timer reaches zero or below.
        if (timer > 0) {
            timer -= delta;
            
            if (timer <= 0)
                fire(new GameEvent(1));
        }
        
        if (!active)
            sprite.a(GameLevel.hiddenCoin.a().a());
        
        super.b(delta);
    }
    
    public void animate() {
        sprite.a(new int[] { 0, 1, 2, 3, 4, 5 }, true);
        G = true;
        F = true;
    }
    
    public void reset() {
        G = true;
        b(0, 0);
    }
    
    /**
     * Starts a 0.6 countdown, so event 1 fires after roughly 36 updates of 1/60 each.
     */
    public void collect() {
        G = false;
        e(200);
        d(0);
        timer = 0.6f;
    }

    public int getValue() {
        return value;
    }
}
