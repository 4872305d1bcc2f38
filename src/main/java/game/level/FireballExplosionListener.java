/*
 * When the FireballExplosion's one-shot animation ends, fires event 1 on it so its listeners can
 * react; frame callbacks do nothing.
 */
package game.level;

import krk.game.GameEvent;
import krk.game.scene.AnimationListener;

class FireballExplosionListener implements AnimationListener {
    final FireballExplosion fireballExplosion;
    
    FireballExplosionListener(FireballExplosion fireballExplosion) {
        this.fireballExplosion = fireballExplosion;
    }
    
    @Override
    public void onAnimationEnd() {
        fireballExplosion.fire(new GameEvent(1));
    }

    @Override
    public void onFrame(int frame) {
        
    }
}
