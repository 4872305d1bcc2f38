package game.level;

import krk.game.engine.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;

public class FireballExplosion extends DamageInfo {
    private AnimatedSprite sprite;
    
    public FireballExplosion() {
        G = true;
        F = true;
        sprite = new AnimatedSprite(
            MainGame.atlas.findRegion("fireball_exp"), 40, 40);
        a(sprite);
        sprite.a(new FireballExplosionListener(this));
    }
    
    /**
     * Plays frames 0 to 3 without looping.
     */
    public void play() {
        sprite.a(0, 3, false);
    }
}
