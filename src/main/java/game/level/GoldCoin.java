/*
 * A coin that springs upward once collected and fires event 1 after 0.6 of delta time. While
 * active is false, each update copies its frame from the display of GameLevel.hiddenCoin, so idle
 * coins show the same frame as that shared coin. animate instead gives it its own looping
 * six-frame animation and disables gravity and collision.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class GoldCoin extends DamageInfo {
    private float timer;
    private boolean active;
    private AnimatedSprite sprite = new AnimatedSprite(
        MainGame.atlas.findRegion("coin_gold_star"), 50, 50);
    private int value = 10;
    
    public GoldCoin() {
        setHitInset(16f);
        sprite.setFrameRate(12);
        setDisplay(sprite);
    }
    
    @Override
    public void update(float delta) {
        if (timer > 0) {
            timer -= delta;
            
            if (timer <= 0)
                fire(new GameEvent(1));
        }
        
        if (!active)
            sprite.setFrame(((AnimatedSprite) GameLevel.hiddenCoin.getDisplay()).getFrame());
        
        super.update(delta);
    }
    
    public void animate() {
        sprite.play(new int[] { 0, 1, 2, 3, 4, 5 }, true);
        noGravity = true;
        noCollision = true;
    }
    
    public void reset() {
        noGravity = true;
        setVelocity(0, 0);
    }
    
    public void collect() {
        // Gravity is turned back on so the upward velocity of 200 rises and falls during the
        // timer.
        noGravity = false;
        setVelocityY(200);
        setVelocityX(0);
        timer = 0.6f;
    }

    public int getValue() {
        return value;
    }
}
