/*
 * A gravity-free, non-colliding explosion effect. startAnimation plays frames 0 to 5 once, and its
 * listener fires event 1 when they end.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class Explosion extends DamageInfo {
    private AnimatedSprite sprite;
    
    public Explosion() {
        noGravity = true;
        noCollision = true;
        sprite = new AnimatedSprite(
            MainGame.atlas.findRegion("explosion4"), 60, 48);
        setDisplay(sprite);
        sprite.setListener(new ExplosionListener(this));
    }
    
    public void startAnimation() {
        sprite.playRange(0, 5, false);
    }
}
