/*
 * Plays levels through MainGame with its MusicManager rebuilt over Mockito mocks, then checks the
 * tracker log, the saved preferences and which tracks were played, paused or stopped. Each test
 * calls mockAudio right after boot and before opening a level, so every track played afterwards
 * reaches the mocks kept in audio. Search helpers walk HUD groups by predicate to spot labels, the
 * level-failed banner and level icons. saved reads the save file through a new
 * HeadlessPreferences, as a restarted game would.
 */
package game.level;

import static game.level.GameHarness.boot;
import static game.level.GameHarness.click;
import static game.level.GameHarness.frames;
import static game.level.GameHarness.lastTracked;
import static game.level.GameHarness.tracked;
import static game.level.GameHarness.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import app.screens.LevelSelectScreen;
import game.enemy.Spike;
import krk.app.game.Hud;
import krk.game.engine.actors.DamageInfo;
import krk.game.scene.AnimatedSprite;
import krk.game.engine.level.audio.MusicManager;

/** Leaving a level (pause, failed, complete) and the music, through MainGame as a player does. */
public class LeavingTest {
    /**
     * These are the six files the mocked asset manager knows. Paths containing "/music/" are
     * mocked as Music and the rest as Sound.
     */
    private static final String INTRO = "sounds/music/music_intro.mp3", STAR = "sounds/music/star.ogg",
            LEVEL2 = "sounds/music/music04_medivo.mp3", LEVEL45 = "sounds/music/music_level_zombie1.mp3",
            FLAG = "sounds/flag.mp3", DONE = "sounds/level_completed.mp3";
    /**
     * The map is static and refilled by every mockAudio call, so music and sound return the mocks
     * of the latest game.
     */
    private static final Map<String, Object> audio = new HashMap<>();

    /** Rebuilds MainGame's MusicManager over mock files, so a test sees what was played. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void mockAudio() {
        // Only getAssetType, get and getAssetNames are stubbed for the six names. Other
        // AssetManager calls get Mockito's defaults.
        AssetManager assets = mock(AssetManager.class);
        Array<String> names = new Array<>(new String[] {INTRO, STAR, LEVEL2, LEVEL45, FLAG, DONE});
        for (String file : names) {
            // A raw Class lets one stubbing line serve both Music and Sound, which is why the
            // unchecked and rawtypes warnings are suppressed.
            Class type = file.contains("/music/") ? Music.class : Sound.class;
            audio.put(file, mock(type));
            when(assets.getAssetType(file)).thenReturn(type);
            when(assets.get(file, type)).thenReturn(audio.get(file));
        }
        when(assets.getAssetNames()).thenReturn(names);
        MainGame.musicManager = new MusicManager(assets);
    }

    private static Music music(String file) {
        return (Music) audio.get(file);
    }

    private static Sound sound(String file) {
        return (Sound) audio.get(file);
    }

    private static GameLevel open(MainGame game, int levelId) {
        game.showLevel(levelId);
        return (GameLevel) game.getScreen();
    }

    /** The save as a restarted game reads it. */
    private static Preferences saved() {
        // A new instance loads the file anew, so the checks see only what has been written to it.
        return new HeadlessPreferences("super_platformer4", ".prefs-test/");
    }

    private static Actor find(Group root, Predicate<Actor> match) {
        for (Actor a : root.getChildren()) {
            // The search is depth-first and returns a matching actor before looking at its
            // children. A non-matching group is searched whole before its later siblings.
            Actor found = match.test(a) ? a : a instanceof Group ? find((Group) a, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(Group root, String text) {
        // Only the label itself must be visible; its parents' visibility is not checked.
        return find(root, a -> a.isVisible() && a instanceof Label && ((Label) a).textEquals(text)) != null;
    }

    private static boolean banner(GameLevel level) {
        // The banner is recognized by its region being the very "level_failed" atlas region
        // object, compared by identity.
        return find(Hud.of(level).getRoot(), a -> a instanceof Image
                && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()
                        == MainGame.atlas.findRegion("level_failed")) != null;
    }

    private static LevelIcon icon(LevelSelectScreen screen, int level) {
        // Returns null, cast as LevelIcon, when the screen has no icon for that level.
        return (LevelIcon) find(Hud.of(screen).getRoot(),
                a -> a instanceof LevelIcon && ((LevelIcon) a).getLevel() == level);
    }

    @Test
    public void pauseKeysDialogTogglesResumeAndQuit() {
        MainGame game = boot(1);
        mockAudio();
        GameLevel level = open(game, 2);
        // The upward speed means a frozen hero shows by keeping exactly the same y.
        level.hero.setVelocityY(300);
        level.keyDown(Keys.P); // freezes, with no dialog and no log
        float y = level.hero.getY();
        frames(game, 10);
        assertEquals(y, level.hero.getY(), 0);
        assertNull(level.pauseDialog);
        assertEquals("a 3", lastTracked());
        // A second P unfreezes, and two frames then move the hero.
        level.keyDown(Keys.P);
        frames(game, 2);
        assertTrue(level.hero.getY() != y);
        // Escape and the window's pause open the dialog
        for (int way = 0; way < 2; way++) {
            if (way == 0) {
                level.keyDown(Keys.ESCAPE);
            } else {
                game.pause();
            }
            Group dialog = level.pauseDialog;
            assertTrue(dialog.getStage() != null);
            assertEquals("b 103", lastTracked());
            // Each way pauses the level track once. Clearing the recorded calls lets the next
            // way's verify count from zero.
            verify(music(LEVEL2)).pause();
            clearInvocations(music(LEVEL2));
            if (way == 0) {
                Actor musicToggle = withListener(dialog, "MusicToggleListener");
                click(musicToggle);
                click(withListener(dialog, "SoundToggleListener"));
                // The clicks on the music and sound toggles write "mmt" and "smt" as true to the
                // save at once.
                assertTrue(saved().getBoolean("mmt") && saved().getBoolean("smt"));
                // With both muted, playSound("flag") must not reach the mock, and the muted level
                // music stays unplayed.
                MainGame.musicManager.playSound("flag");
                verify(sound(FLAG), never()).play();
                verify(music(LEVEL2), never()).play();
                click(musicToggle); // unmuted at once
                verify(music(LEVEL2)).play();
                assertFalse(saved().getBoolean("mmt"));
                assertEquals("b 103", lastTracked()); // neither resumed (b 104) nor quit (a 2)
            }
            if (way == 0) {
                click(withListener(dialog, "ResumeClickListener"));
                assertEquals("b 104", lastTracked());
                assertNull(dialog.getStage());
                assertEquals(1, level.state);
            }
        }
        // Only the first way resumes, so Quit is clicked on the dialog opened by game.pause().
        click(withListener(level.pauseDialog, "QuitClickListener"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        assertEquals("a 2", lastTracked());
        verify(music(LEVEL2)).stop();
    }

    @Test
    public void deathShowsTheBannerThenTheRetryDialog() {
        // The three ways are a fall, a spike and two fireballs. Each gets a fresh game and mocks.
        for (int way = 0; way < 3; way++) {
            MainGame game = boot(1);
            mockAudio();
            GameLevel level = open(game, 2);
            if (way == 0) {
                level.hero.setY(-100); // a fall
            } else if (way == 1) {
                level.hero.setHealth(1); // a spike takes the last health
                Spike spike = new Spike();
                spike.setPosition(level.hero.getX(), level.hero.getY());
                level.addEntity(spike);
            } else {
                level.hero.setHealth(2); // a fireball stuns, a second one kills during the stun
                for (int i = 0; i < 2; i++) {
                    Fireball fireball = new Fireball();
                    fireball.setPosition(level.hero.getX(), level.hero.getY());
                    level.addEntity(fireball);
                }
            }
            // Two frames are enough for each way to kill the hero.
            frames(game, 2);
            assertTrue(level.hero.isDead());
            assertEquals(6, ((AnimatedSprite) level.hero.getDisplay()).getFrame()); // the death frame
            assertEquals("b 101", lastTracked());
            // Death stops the level track.
            verify(music(LEVEL2)).stop();
            Group root = Hud.of(level).getRoot();
            // At 170 frames the banner is up without the retry dialog. By 185 the banner is gone
            // and the dialog with RetryListener is there, the same timing as the boss levels'
            // complete dialog.
            frames(game, 170);
            assertTrue(banner(level));
            assertNull(withListener(root, "RetryListener"));
            frames(game, 15);
            assertFalse(banner(level));
            Group dialog = (Group) withListener(root, "RetryListener");
            // DialogClickListener leads from the retry dialog to the level select screen.
            click(withListener(dialog, "DialogClickListener"));
            assertTrue(game.getScreen() instanceof LevelSelectScreen);
            assertEquals("a 2", lastTracked());
        }
    }

    @Test
    public void theFlagCompletesTheLevelOnceAndUnlocksTheNext() {
        // boot(levelId - 1) saves progress one below the level. After completion "lp" must equal
        // the level id, for example 44 becoming 45.
        for (int levelId : new int[] {2, 45}) {
            MainGame game = boot(levelId - 1);
            mockAudio();
            GameLevel level = open(game, levelId);
            // If the map held several flags, the hero would end on the last one in list order.
            for (DamageInfo e : level.getEntities()) {
                if (e instanceof Flag) {
                    level.hero.setPosition(e.getX(), e.getY());
                }
            }
            frames(game, 80); // the hero stays on the flag while it comes down
            verify(sound(FLAG)).play();
            verify(sound(DONE)).play();
            Group dialog = (Group) withListener(Hud.of(level).getRoot(), "LevelCompleteListener");
            assertTrue(shows(dialog, "Score 500"));
            // subList(1, ...) skips the first tracked entry. Level 45 also logs trackCategory(10)
            // after trackLevelEvent(102).
            assertEquals(levelId == 45 ? Arrays.asList("a 3", "b 102", "a 10") : Arrays.asList("a 3", "b 102"),
                    tracked.subList(1, tracked.size()));
            click(withListener(dialog, "DialogClickListener"));
            LevelSelectScreen screen = (LevelSelectScreen) game.getScreen();
            assertEquals("a 2", lastTracked());
            // The score of 500 shows on the level's icon and as the total, and it is saved under
            // "ls" plus the id, for example "ls45".
            assertTrue(shows(icon(screen, levelId), "500"));
            assertTrue(shows(Hud.of(screen).getRoot(), "Total Score : 500"));
            LevelIcon next = icon(screen, levelId + 1);
            // The next level's icon is unlocked and highlighted.
            assertTrue(!next.isLocked() && next.highlightIcon.isVisible());
            assertEquals(levelId, saved().getInteger("lp"));
            assertEquals(500, saved().getInteger("ls" + levelId));
        }
    }

    @Test
    public void musicFollowsTheScreensAndTheShield() {
        MainGame game = boot(44);
        mockAudio();
        game.showMenu();
        game.showLevelSelect();
        // Showing the menu and then level select plays the intro twice without stopping it in
        // between.
        verify(music(INTRO), times(2)).play();
        verify(music(INTRO), never()).stop();
        // Opening level 45 stops the intro and starts that level's track, and level 2's track
        // never starts.
        GameLevel level = open(game, 45);
        verify(music(INTRO)).stop();
        verify(music(LEVEL45)).play();
        verify(music(LEVEL2), never()).play();
        // Each flower stops the level track and starts the star track, so both counts reach shield
        // + 1, that is 1 and then 2.
        for (int shield = 0; shield < 2; shield++) {
            FlowerPowerup flower = new FlowerPowerup();
            flower.setPosition(level.hero.getX(), level.hero.getY());
            level.addEntity(flower);
            frames(game, 2);
            verify(music(LEVEL45), times(shield + 1)).stop();
            verify(music(STAR), times(shield + 1)).play();
            if (shield == 0) {
                frames(game, 20 * 60 + 10); // the shield runs out
                verify(music(STAR)).stop();
                // When the first shield ends, the level track plays for a second time. The second
                // flower's shield is left running into the quit.
                verify(music(LEVEL45), times(2)).play();
            }
        }
        // leaving the level, here while shielded, stops every track
        clearInvocations(music(STAR), music(LEVEL45), music(INTRO));
        level.keyDown(Keys.ESCAPE);
        click(withListener(level.pauseDialog, "QuitClickListener"));
        verify(music(STAR)).stop();
        verify(music(LEVEL45)).stop();
        verify(music(INTRO)).play();
    }
}
