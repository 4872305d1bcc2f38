package krk.game.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group showing one display actor, and optionally an overlay above it, both centred on the
 * group's origin (0,0). They are re-centred every act, so a display may change size later.
 */
public class SceneGroup extends Group {
    private Actor display;
    private Actor overlay;

    public SceneGroup() {
    }

    /** display may be null. */
    public SceneGroup(Actor display) {
        setDisplay(display);
    }

    /** Replaces the display child; null leaves none. */
    public void setDisplay(Actor display) {
        if (this.display != null) {
            this.display.remove();
        }
        this.display = display;
        if (display != null) {
            addActorAt(0, display);
            centre(display);
        }
    }

    public Actor getDisplay() {
        return display;
    }

    /** Replaces the actor drawn above the display; null removes it. */
    public void setOverlay(Actor overlay) {
        if (this.overlay != null) {
            this.overlay.remove();
        }
        this.overlay = overlay;
        if (overlay != null) {
            addActor(overlay);
            centre(overlay);
        }
    }

    @Override
    public void act(float delta) {
        centre(display);
        centre(overlay);
        super.act(delta);
    }

    private static void centre(Actor actor) {
        if (actor != null) {
            actor.setPosition(-actor.getWidth() / 2, -actor.getHeight() / 2);
        }
    }
}
