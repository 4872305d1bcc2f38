/*
 * A gravity-free, non-colliding burst effect built from 40 by 40 frames. play runs frames 0 to 3
 * once, and its listener fires event 1 when they finish.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class FireballExplosion extends DamageInfo {
    private AnimatedSprite sprite;
    
    public FireballExplosion() {
        noGravity = true;
        noCollision = true;
        sprite = new AnimatedSprite(
            MainGame.atlas.findRegion("fireball_exp"), 40, 40);
        setDisplay(sprite);
        sprite.setListener(new FireballExplosionListener(this));
    }
    
    public void play() {
        sprite.playRange(0, 3, false);
    }
}
