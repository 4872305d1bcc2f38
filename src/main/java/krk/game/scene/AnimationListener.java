package krk.game.scene;

/**
 * Told by an AnimatedSprite of each frame change and of the end of a play that does not loop.
 */
public interface AnimationListener {
    void onFrame(int frame);

    void onAnimationEnd();
}
