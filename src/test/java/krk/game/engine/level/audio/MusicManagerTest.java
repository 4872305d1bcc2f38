package krk.game.engine.level.audio;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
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
    private Music intro;
    private Music easter;
    private Music medivo;

    @BeforeClass
    public static void startGdx() {
        TestGdx.start();
    }

    @Before
    public void setUp() {
        Preferences prefs = Gdx.app.getPreferences("super_platformer4");
        prefs.clear();
        prefs.flush();
        MainGame.gameState = new GamePrefs();

        assets = mock(AssetManager.class);
        when(assets.getAssetNames()).thenReturn(fileNames);
        jump = sound("sounds/jump.mp3");
        hit2 = sound("sounds/hit2.ogg");
        intro = music("sounds/music/music_intro.mp3");
        easter = music("sounds/music/music01_easter.mp3");
        medivo = music("sounds/music/music04_medivo.mp3");
    }

    private Sound sound(String file) {
        Sound s = mock(Sound.class);
        register(file, Sound.class);
        when(assets.get(file, Sound.class)).thenReturn(s);
        return s;
    }

    private Music music(String file) {
        Music m = mock(Music.class);
        register(file, Music.class);
        when(assets.get(file, Music.class)).thenReturn(m);
        return m;
    }

    private void register(String file, Class<?> type) {
        fileNames.add(file);
        when(assets.getAssetType(file)).thenReturn((Class) type);
    }

    @Test
    public void aKeyPlaysTheFileOfThatName() {
        MusicManager manager = new MusicManager(assets);
        manager.playSound("hit2");
        manager.playSound("wind"); // no file: nothing
        verify(hit2).play();
        verify(jump, never()).play();

        manager.a(2);
        manager.playMusic("level");
        verify(medivo).setLooping(true);
        verify(medivo).play();
        verify(easter, never()).play();
    }

    @Test
    public void mutedMusicAndSoundStaySilent() {
        MainGame.gameState.setSoundMuted(true);
        MainGame.gameState.setMusicMuted(true);
        MusicManager manager = new MusicManager(assets);
        manager.playSound("jump");
        manager.playMusic("intro");
        verify(jump, never()).play();
        verify(intro, never()).play();

        // Unmuting plays the track that was asked for while muted.
        MainGame.gameState.setMusicMuted(false);
        manager.applySettings();
        verify(intro).play();
    }
}
