package game.level;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import krk.TestGdx;
import krk.game.engine.level.tracking.Tracker;

/**
 * Boots MainGame on the headless backend with the placeholder assets, as the desktop start does,
 * with a tracker that records its calls ("a 1" for trackCategory(1), "b 102" for
 * trackLevelEvent(102), ...).
 */
public final class GameHarness {
    public static final List<String> tracked = new ArrayList<String>();

    private GameHarness() {
    }

    /** A new game on a fresh save holding the given progress, past loading. */
    public static MainGame boot(int progress) {
        TestGdx.start();
        Preferences prefs = Gdx.app.getPreferences("super_platformer4");
        prefs.clear();
        prefs.putInteger("lp", progress);
        prefs.flush();
        tracked.clear();
        MainGame game = new MainGame(new Tracker() {
            @Override
            public void trackCategory(int category) {
                tracked.add("a " + category);
            }

            @Override
            public void trackLevelEvent(int levelEvent) {
                tracked.add("b " + levelEvent);
            }
        });
        game.create();
        while (game.getScreen() == null) {
            game.render();
        }
        return game;
    }

    public static String lastTracked() {
        return tracked.get(tracked.size() - 1);
    }

    /** Runs frames of 1/60 s on the current screen. */
    public static void frames(MainGame game, int count) {
        for (int i = 0; i < count; i++) {
            game.getScreen().render(1 / 60f);
        }
    }

    /** A press and release in the middle of the actor, as a mouse click sends them. */
    public static void click(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            event.setPointer(0);
            event.setButton(0);
            actor.fire(event);
        }
    }

    /** The first actor under root that has a listener of the named class. */
    public static Actor withListener(Group root, String listenerClass) {
        for (Actor actor : root.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerClass)) {
                    return actor;
                }
            }
            if (actor instanceof Group) {
                Actor found = withListener((Group) actor, listenerClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
