package krk.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * A named store of int and boolean values kept in libGDX Preferences. Every put is flushed at
 * once, because nothing else in the game flushes.
 */
public class KeyValueStore {

    private final Preferences prefs;

    public KeyValueStore(String name) {
        prefs = Gdx.app.getPreferences(name);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInteger(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.putInteger(key, value);
        prefs.flush();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
        prefs.flush();
    }
}
