package game.level;

import krk.game.scene.AnimatedSprite;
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
        setHitInset(16f);
        sprite.setFrameRate(12);
        setDisplay(sprite);
    }
    
    public void setStrength(int strength) {
        this.strength = strength;
    }
    
    /**
     * Event 1 fires once, on the update where a positive timer reaches zero or below. It fires
     * before the base update runs.
     */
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
        noGravity = true;
        setVelocity(0, 0);
    }

    public int getPhase() {
        return phase;
    }
}
