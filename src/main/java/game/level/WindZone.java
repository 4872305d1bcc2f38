package game.level;

import krk.game.engine.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class WindZone extends DamageInfo {
    private float timer;
    private int strength, direction;
    private boolean active;
    private AnimatedSprite sprite = new AnimatedSprite(
        MainGame.atlas.findRegion("wind"), 120, 120);
    /**
     * phase starts at 1 and is only read back through getPhase.
     */
    private int phase = 1;
    
    public WindZone() {
        a(16f);
        sprite.b(12);
        a(sprite);
    }
    
    public void setStrength(int strength) {
        this.strength = strength;
    }
    
    /**
     * Event 1 fires once, on the update where a positive timer reaches zero or below. It fires
     * before the base update runs.
     */
    @Override
    public void b(float delta) {
        if (timer > 0) {
            timer -= delta;

            if (timer <= 0)
                fire(new GameEvent(1));
        }
        
        if (!active)
            sprite.a(GameLevel.hiddenCoin.a().a());
        
        super.b(delta);
    }
    
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getStrength() {
        return strength;
    }
    
    public int getDirection() {
        return direction;
    }
    
    public void reset() {
        G = true;
        b(0, 0);
    }

    public int getPhase() {
        return phase;
    }
}
