// Stand-in for the analytics service, which the desktop build cannot reach. It sends nothing
// anywhere: it only logs each call with Gdx.app.log under the tag "tracker".
package game.desktop;

import com.badlogic.gdx.Gdx;

import krk.game.engine.level.tracking.Tracker;

public class LogTracker implements Tracker {

    @Override
    public void trackCategory(int category) {
        Gdx.app.log("tracker", "trackCategory " + category);
    }

    @Override
    public void trackLevelEvent(int levelEvent) {
        Gdx.app.log("tracker", "trackLevelEvent " + levelEvent);
    }
}
