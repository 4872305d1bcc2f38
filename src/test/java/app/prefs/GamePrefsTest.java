/*
 * Tests GamePrefs against the Preferences store named "super_platformer4", which is wiped before
 * each test. One test checks that the unlocked level never goes down and is still there in a fresh
 * GamePrefs. The other checks that updateBestScore returns and keeps the higher of the stored and
 * the offered score.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Before;
import org.junit.BeforeClass;

import krk.TestGdx;
import org.junit.Test;

public class GamePrefsTest {

    @BeforeClass
    public static void startGdx() {
        TestGdx.start();
    }

    @Before
    public void clearStore() {
        // Clearing and flushing here means each new GamePrefs starts from an empty store, so no
        // test sees values left by another.
        Preferences prefs = Gdx.app.getPreferences("super_platformer4");
        prefs.clear();
        prefs.flush();
    }

    @Test
    public void progressOnlyRises() {
        GamePrefs prefs = new GamePrefs();
        prefs.setUnlockedLevel(5);
        prefs.setUnlockedLevel(3);
        assertEquals(5, prefs.getUnlockedLevel());
        prefs.setUnlockedLevel(6);
        // A second GamePrefs reads 6 back from the store, so the write must have reached
        // Preferences and not only this object.
        assertEquals(6, new GamePrefs().getUnlockedLevel());
    }

    @Test
    public void bestScoreIsKeptUnlessBeaten() {
        GamePrefs prefs = new GamePrefs();
        assertEquals(300, prefs.updateBestScore(4, 300));
        assertEquals(300, prefs.updateBestScore(4, 120));
        assertEquals(300, prefs.getBestScore(4));
        assertEquals(450, prefs.updateBestScore(4, 450));
        assertEquals(450, prefs.getBestScore(4));
    }
}
