/*
 * A platform that switches between raised and lowered on a fixed period. Each update runs the base
 * update and then counts timer down. When timer runs out, the state flips, the matching animation
 * starts, and noCollision is set so that only a raised platform takes part in collisions.
 */
package game.level;

import com.badlogic.gdx.math.Rectangle;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class CrumblingPlatform extends DamageInfo {
    private boolean raised = true;
    private int counter = 0;
    private int period = 100;
    /**
     * Starts at period (100) because period is declared above it and Java runs field initializers
     * in order.
     */
    private int timer = this.period;
    private GameLevel level;
    private Rectangle bounds;
    private int[] upFrames, downFrames;
    private AnimatedSprite sprite;
    
    public CrumblingPlatform(GameLevel level, Rectangle bounds) {
        this.level = level;
        this.bounds = bounds;
        noGravity = true;
        isItem = true;
        isPlatform = true;
        // Each image appears twice, so at the frame rate of 12 every image is held for two ticks.
        upFrames = new int[] { 
            0, 0, 1, 1, 2, 2, 3, 3 };
        downFrames = new int[] { 4, 5 };
        sprite = new AnimatedSprite(MainGame.atlas.findRegion("unstable_platform"),
            128, 64);
        setSize(128, 64);
        setDisplay(sprite);
        sprite.setFrameRate(12);
        sprite.play(upFrames, true);
        sprite.setListener(new PlatformListener(this));
        
        // Passes the centre of bounds to setPosition: bounds at 100,200 sized 128 by 64 give
        // 164,232.
        setPosition(bounds.x + 
            bounds.width / 2, 
            bounds.y + bounds.height / 2);
    }
    
    @Override
    public void update(float delta) {
        super.update(delta);

        if (timer > 0) {
            // timer is an int, so the compound subtraction truncates: 100 - 0.016 gives 99.984,
            // which becomes 99, so each update with delta below 1 takes one off.
            timer -= delta;
        } else {
            timer = period;
            raised = !raised ? true : false;

            if (raised) {
                sprite.play(upFrames, true);
                noCollision = false;
            }  
            else {
                sprite.play(downFrames, true);
                noCollision = true;
            }
        }
    }
    
    public void setNoGravity(boolean active) {
        this.noGravity = active;
    }
    
    public boolean isRaised() {
        return raised;
    }
}
