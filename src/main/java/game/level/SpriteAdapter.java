/*
 * Holds an AnimatedSprite and implements both animation callbacks as empty methods, so receiving
 * them has no effect.
 */
package game.level;

import krk.game.scene.AnimationListener;
import krk.game.scene.AnimatedSprite;

class SpriteAdapter implements AnimationListener {
    final AnimatedSprite sprite;
    
    SpriteAdapter(AnimatedSprite sprite) {
        this.sprite = sprite;
    }
    
    @Override
    public void onAnimationEnd() {
        
    }

    @Override
    public void onFrame(int frame) {
        
    }
}
