/*
 * A floating coin worth 200 that plays a six-frame looping animation from construction. Gravity is
 * off until setNoGravity(false) turns it on, and update adds nothing to the base behaviour.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class SilverCoin extends DamageInfo {
    private AnimatedSprite sprite;
    private int value = 200;
    
    public SilverCoin(int strength) {
        noGravity = true;
        sprite = new AnimatedSprite(
            MainGame.atlas.findRegion("coin_silver_star"), 50, 50);
        setHitInset(16f);
        setDisplay(sprite);
        sprite.setFrameRate(12);
        sprite.play(new int[] { 0, 1, 2, 3, 4, 5 }, true);
        sprite.setListener(new SilverCoinListener(this));
    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }
    
    public void setNoGravity(boolean active) {
        noGravity = active;
    }

    public int getValue() {
        return value;
    }
}
