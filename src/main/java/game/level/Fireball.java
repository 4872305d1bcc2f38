/*
 * A projectile under 0.7 gravity that can explode on a timed fuse or at once. setFuse arms a
 * countdown of 10, which update spends by delta before the base update runs, firing event 1 at
 * zero. ignite fires the same event immediately. Leaving range fires event 2.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class Fireball extends DamageInfo {
    /**
     * damage is fixed at 1; fuse stays 0, and so idle, until setFuse runs.
     */
    private float damage = 1, fuse;
    
    public Fireball() {
        setHitInset(15f);
        setDisplay(new Image(MainGame.atlas.findRegion("fireball")));
        acceleration = 0;
        friction = 0;
        bounciness = 0;
        bounce = 1;
        gravityScale = 0.7f;
    }
    
    @Override
    public void update(float delta) {
        if (fuse > 0) {
            fuse -= delta;
            
            if (fuse <= 0) {
                fire(new GameEvent(1));
            }
        }
        
        super.update(delta);
    }
    
    @Override
    public void onOutOfRange() {
        fire(new GameEvent(2));
    }
    
    /**
     * Clears the fuse before firing event 1, so the countdown in update cannot fire the event a
     * second time.
     */
    public void ignite() {
        fuse = 0;
        fire(new GameEvent(1));
    }
    
    public void setFuse() {
        fuse = 10;
    }

    public float getDamage() {
        return damage;
    }
}
