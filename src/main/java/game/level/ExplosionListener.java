/*
 * Fires event 1 on its Explosion when the one-shot animation ends; per-frame callbacks do nothing.
 */
package game.level;

import krk.game.GameEvent;
import krk.game.scene.AnimationListener;

class ExplosionListener implements AnimationListener {
    final Explosion explosion;
    
    ExplosionListener(Explosion explosion) {
        this.explosion = explosion;
    }
    
    @Override
    public void onAnimationEnd() {
        explosion.fire(new GameEvent(1));
    }

    @Override
    public void onFrame(int frame) {
        
    }
}
