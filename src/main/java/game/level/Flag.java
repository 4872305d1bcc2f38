package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

/**
 * End-of-level flag: a 64x128 body the hero passes through.
 */
public class Flag extends DamageInfo {
    private AnimatedSprite sprite;
    private boolean lowered;

    public Flag() {
        noGravity = true;
        noCollision = true;
        sprite = new AnimatedSprite(MainGame.atlas.findRegion("flag"), 64, 128);
        // The level places the flag by its height, so the size is set before it is added.
        setSize(64, 128);
        setDisplay(sprite);
        // Four frames at 4 fps: the flag takes one second to come down.
        sprite.setFrameRate(4);
        sprite.setListener(new FlagAnimationListener(this));
    }

    /**
     * False until lower() is called.
     */
    public boolean isLowered() {
        return lowered;
    }

    /**
     * Counts as lowered at once, so the hero triggers the flag only once, then plays the flag
     * frames once. Their end fires GameEvent 1.
     */
    public void lower() {
        lowered = true;
        sprite.playRange(0, 3, false);
    }
}
