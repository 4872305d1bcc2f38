package game.level;

import krk.game.engine.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class Explosion extends DamageInfo {
    private AnimatedSprite sprite;
    
    public Explosion() {
        G = true;
        F = true;
        sprite = new AnimatedSprite(
            MainGame.atlas.findRegion("explosion4"), 60, 48);
        a(sprite);
        sprite.a(new ExplosionListener(this));
    }
    
    /**
     * Plays frames 0 to 5 without looping.
     */
    public void startAnimation() {
        sprite.a(0, 5, false);
    }
}
