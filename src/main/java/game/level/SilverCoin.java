package game.level;

import krk.game.engine.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class SilverCoin extends DamageInfo {
    private AnimatedSprite sprite;
    private int value = 200;
    
    /**
     * Every silver coin is worth 200. It loops frames 0 to 5 from the moment it is constructed.
     */
    public SilverCoin(int strength) {
        G = true;
        sprite = new AnimatedSprite(
            MainGame.atlas.findRegion("coin_silver_star"), 50, 50);
        a(16f);
        a(sprite);
        sprite.b(12);
        sprite.a(new int[] { 0, 1, 2, 3, 4, 5 }, true);
        sprite.a(new SilverCoinListener(this));
    }

    @Override
    public void b(float delta) {
        super.b(delta);
    }
    
    public void setActive(boolean active) {
        G = active;
    }

    public int getValue() {
        return value;
    }
}
