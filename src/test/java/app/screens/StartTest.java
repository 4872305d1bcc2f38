/*
 * Drives the title and level-select screens through GameHarness with clicks, key presses and frame
 * steps. After each action the tests check which screen is current and what GameHarness.tracked
 * holds. For example, booting adds "a 1", opening level select adds "a 2" and opening a level adds
 * "a 3". Each test boots its own MainGame, and boot(40) is used where unlocked levels must be
 * clicked.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import app.level.pool.Boss1Level;
import app.level.pool.Boss30Level;
import app.level.pool.LevelScene;
import game.level.GameHarness;
import game.level.LevelIcon;
import game.level.MainGame;
import krk.app.game.BaseScreen;
import krk.app.game.Hud;

/** The title and level-select jobs, driven as a player does: clicks and keys. */
public class StartTest {

    /**
     * Looks only one level down from the HUD's top actors, inside their Group children, and throws
     * AssertionError naming the level if no icon matches.
     */
    private static LevelIcon icon(LevelSelectScreen screen, int level) {
        for (Actor group : Hud.of(screen).getActors()) {
            if (group instanceof Group) {
                for (Actor actor : ((Group) group).getChildren()) {
                    if (actor instanceof LevelIcon && ((LevelIcon) actor).getLevel() == level) {
                        return (LevelIcon) actor;
                    }
                }
            }
        }
        throw new AssertionError("no icon " + level);
    }

    private static LevelSelectScreen openLevelSelect(MainGame game) {
        // Needs the title to be the current screen, or the cast fails.
        TitleScreen title = (TitleScreen) game.getScreen();
        GameHarness.click(GameHarness.withListener(Hud.of(title).getRoot(), "PlayListener"));
        return (LevelSelectScreen) game.getScreen();
    }

    @Test
    public void loadingEndsOnTheScrollingTitle() {
        MainGame game = GameHarness.boot(0);
        TitleScreen title = (TitleScreen) game.getScreen();
        assertEquals(Arrays.asList("a 1"), GameHarness.tracked);
        // The mid and far tiles start from different positions, so only how far each one moves is
        // compared.
        float mid = title.midTile1.getX();
        float far = title.farTile1.getX();
        GameHarness.frames(game, 30);
        // Over 30 frames the far tile moves 25 and the mid tile 12.5, so the far layer scrolls
        // twice as fast, within 0.01.
        assertEquals(mid - 12.5f, title.midTile1.getX(), 0.01f);
        assertEquals(far - 25f, title.farTile1.getX(), 0.01f);
    }

    @Test
    public void menuButtonsAndEscapeOnlyTrack() {
        MainGame game = GameHarness.boot(0);
        TitleScreen title = (TitleScreen) game.getScreen();
        Group root = Hud.of(title).getRoot();
        GameHarness.click(GameHarness.withListener(root, "RatingListener"));
        GameHarness.click(GameHarness.withListener(root, "HighscoresListener"));
        GameHarness.click(GameHarness.withListener(root, "MoreGamesListener"));
        // Three button clicks and Escape each add one entry, "a 4", "a 6", "a 5" and "a 7", and
        // none of them changes the screen.
        title.keyDown(Keys.ESCAPE);
        assertEquals(Arrays.asList("a 1", "a 4", "a 6", "a 5", "a 7"), GameHarness.tracked);
        assertTrue(game.getScreen() == title);
    }

    @Test
    public void levelSelectShowsProgressAndScores() {
        MainGame game = GameHarness.boot(0);
        // The total of 120 and 30 is the 150 expected on the label.
        MainGame.gameState.setUnlockedLevel(17);
        MainGame.gameState.updateBestScore(3, 120);
        MainGame.gameState.updateBestScore(16, 30);
        LevelSelectScreen screen = openLevelSelect(game);
        assertEquals("a 2", GameHarness.lastTracked());
        // Pages are zero-based with 15 levels each, so page 1 holds levels 16 to 30, which is why
        // icon 16 is visible and 15 is not.
        assertEquals(1, screen.currentPage);
        assertFalse(icon(screen, 17).isLocked());
        assertFalse(icon(screen, 18).isLocked());
        assertTrue(icon(screen, 19).isLocked());
        assertTrue(icon(screen, 16).isVisible());
        assertFalse(icon(screen, 15).isVisible());
        boolean found = false;
        for (Actor actor : Hud.of(screen).getActors()) {
            found |= actor instanceof Label && ((Label) actor).getText().toString().equals("Total Score : 150");
        }
        assertTrue(found);
    }

    @Test
    public void arrowsPageAndHideAtTheEnds() {
        MainGame game = GameHarness.boot(0);
        LevelSelectScreen screen = openLevelSelect(game);
        assertFalse(screen.pageUpButton.isVisible());
        for (int page = 1; page < screen.pageCount; page++) {
            GameHarness.click(screen.pageDownButton);
            assertEquals(page, screen.currentPage);
        }
        assertFalse(screen.pageDownButton.isVisible());
        // Level 90 is on page (90-1)/15 = 5, the last page, so one click up lands on page 4.
        assertTrue(icon(screen, 90).isVisible());
        GameHarness.click(screen.pageUpButton);
        assertEquals(4, screen.currentPage);
        assertTrue(screen.pageDownButton.isVisible());
    }

    @Test
    public void lockedIconsIgnoreClicksAndHomeAndEscapeReturn() {
        MainGame game = GameHarness.boot(0);
        LevelSelectScreen screen = openLevelSelect(game);
        // After boot(0) level 2 is expected to be locked, so clicking it leaves the screen
        // unchanged.
        GameHarness.click(icon(screen, 2));
        assertTrue(game.getScreen() == screen);
        GameHarness.click(GameHarness.withListener(Hud.of(screen).getRoot(), "BackListener"));
        assertTrue(game.getScreen() instanceof TitleScreen);
        assertEquals("a 1", GameHarness.lastTracked());
        screen = openLevelSelect(game);
        screen.keyDown(Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof TitleScreen);
        // Back and Escape both return to the title, which adds "a 1" each time.
        assertEquals(Arrays.asList("a 1", "a 2", "a 1", "a 2", "a 1"), GameHarness.tracked);
    }

    @Test
    public void unlockedIconsOpenTheirLevel() {
        MainGame game = GameHarness.boot(40);
        LevelSelectScreen screen = openLevelSelect(game);
        int[] levels = {1, 15, 30};
        Class<?>[] kinds = {LevelScene.class, Boss1Level.class, Boss30Level.class};
        for (int i = 0; i < levels.length; i++) {
            // Sets the zero-based page of the level and shows the icon's parent group before the
            // click.
            screen.currentPage = (levels[i] - 1) / 15;
            screen.showPage((Group) icon(screen, levels[i]).getParent());
            GameHarness.click(icon(screen, levels[i]));
            BaseScreen level = (BaseScreen) game.getScreen();
            // Level 1 opens a LevelScene, 15 opens a Boss1Level and 30 opens a Boss30Level.
            assertEquals(kinds[i], level.getClass());
            assertEquals("a 3", GameHarness.lastTracked());
            GameHarness.frames(game, 10);
            // back through the pause dialog's Quit
            level.keyDown(Keys.ESCAPE);
            // Quit in the pause dialog that Escape opened returns to level select, and the next
            // pass of the loop uses that screen.
            GameHarness.click(GameHarness.withListener(Hud.of(level).getRoot(), "QuitClickListener"));
            screen = (LevelSelectScreen) game.getScreen();
        }
    }
}
