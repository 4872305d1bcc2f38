package game.level;

import krk.game.engine.AnimationListener;

/**
 * Both callbacks are empty, so the adapter only holds its sprite reference.
 */
class SpriteAdapter implements AnimationListener {
    final SpriteActor sprite;
    
    SpriteAdapter(SpriteActor sprite) {
        this.sprite = sprite;
    }
    
    @Override
    public void a() {
        
    }

    @Override
    public void a(int frame) {
        
    }
}
