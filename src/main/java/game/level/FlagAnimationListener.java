package game.level;

import krk.game.GameEvent;
import krk.game.scene.AnimationListener;

class FlagAnimationListener implements AnimationListener {
    final Flag flag;

    FlagAnimationListener(Flag flag) {
        this.flag = flag;
    }

    /**
     * The end of the lowering animation is relayed as event 1 on the flag. The per-frame callback
     * is ignored.
     */
    @Override
    public void onAnimationEnd() {
        flag.fire(new GameEvent(1));
    }

    @Override
    public void onFrame(int frame) {
    }
}
