/*
 * Gives MusicManager a mocked AssetManager that lists sound files and returns a mocked Sound for
 * each. It then checks that playSound picks the file whose name, without folder or extension,
 * equals the key.
 */
package krk.game.engine.level.audio;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

import app.prefs.GamePrefs;
import game.level.MainGame;

import org.junit.Before;
import org.junit.BeforeClass;

import krk.TestGdx;
import org.junit.Test;

public class MusicManagerTest {

    private AssetManager assets;
    private final Array<String> fileNames = new Array<String>();
    private Sound jump;
    private Sound hit2;

    @BeforeClass
    public static void startGdx() {
        TestGdx.start();
    }

    @Before
    public void setUp() {
        // Clearing and flushing the saved preferences and installing a new GamePrefs gives every
        // test the same starting game state. This needs the Gdx.app set up by TestGdx.start.
        Preferences prefs = Gdx.app.getPreferences("super_platformer4");
        prefs.clear();
        prefs.flush();
        MainGame.gameState = new GamePrefs();

        assets = mock(AssetManager.class);
        when(assets.getAssetNames()).thenReturn(fileNames);
        jump = sound("sounds/jump.mp3");
        hit2 = sound("sounds/hit2.ogg");
    }

    private Sound sound(String file) {
        Sound s = mock(Sound.class);
        register(file, Sound.class);
        when(assets.get(file, Sound.class)).thenReturn(s);
        return s;
    }

    /**
     * fileNames is the same Array that the getAssetNames stub returns, so files registered after
     * that stub are still listed.
     */
    private void register(String file, Class<?> type) {
        fileNames.add(file);
        when(assets.getAssetType(file)).thenReturn(type);
    }

    @Test
    public void aKeyPlaysTheFileOfThatName() {
        MusicManager manager = new MusicManager(assets);
        manager.playSound("hit2");
        manager.playSound("wind"); // no file: nothing
        verify(hit2).play();
        verify(jump, never()).play();
    }
}
