/*
 * An actor that stores a target point and a points value. While timer is above zero, update counts
 * it down by delta and fires event 1 as it reaches zero. While active is false, each update copies
 * its frame number from GameLevel.hiddenCoin's sprite, so its wind animation moves in step with
 * that coin.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class WindZone extends DamageInfo {
    private float timer;
    private int targetX, targetY;
    private boolean active;
    private AnimatedSprite sprite = new AnimatedSprite(
        MainGame.atlas.findRegion("wind"), 120, 120);
    /**
     * points starts at 1 and is only read back through getPoints.
     */
    private int points = 1;
    
    public WindZone() {
        setHitInset(16f);
        sprite.setFrameRate(12);
        setDisplay(sprite);
    }
    
    public void setTargetX(int targetX) {
        this.targetX = targetX;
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
    
    public void setTargetY(int targetY) {
        this.targetY = targetY;
    }

    public int getTargetX() {
        return targetX;
    }
    
    public int getTargetY() {
        return targetY;
    }
    
    /**
     * Turns gravity off and stops all motion.
     */
    public void reset() {
        noGravity = true;
        setVelocity(0, 0);
    }

    public int getPoints() {
        return points;
    }
}
