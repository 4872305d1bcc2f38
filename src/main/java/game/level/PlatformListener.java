/*
 * Animation callbacks for a CrumblingPlatform; both are empty, so frame changes and animation ends
 * have no effect on it.
 */
package game.level;

import krk.game.scene.AnimationListener;

class PlatformListener implements AnimationListener {
    final CrumblingPlatform platform;
    
    PlatformListener(CrumblingPlatform platform) {
        this.platform = platform;
    }
    
    @Override
    public void onAnimationEnd() {
        
    }

    @Override
    public void onFrame(int frame) {
        
    }
}
