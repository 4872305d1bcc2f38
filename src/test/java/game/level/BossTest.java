/*
 * Drives the two boss levels and level 1's soul harvester through a booted MainGame, checking hit
 * points, the boss health bar, summons, pop-up texts and the level-complete dialog. Private
 * helpers scan the level's entity list or an actor group by class (count, find), read the world
 * stage's labels (texts), deal a fixed hit through an anonymous Projectile (hit) and repeat the
 * summon event until a type shows up (summon). bossLevel runs the shared script for levels 15 and
 * 30. The soul harvester test steps the boss's own update directly, because its timers count
 * frames.
 */
package game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import app.hud.BossHealthBar;
import app.hud.ScoreLabel;
import game.enemy.Enemy;
import game.enemy.FastSnake;
import game.enemy.KnightBoss;
import game.enemy.Monster;
import game.enemy.Penguin;
import game.enemy.Pterosaur;
import game.enemy.SoulHarvesterBoss;
import game.enemy.Zombie;
import krk.app.game.Hud;
import krk.game.GameEvent;
import krk.game.engine.actors.DamageInfo;

/** The boss jobs: levels 15 and 30, and the soul harvester of a regular map (lvl1.tmx). */
public class BossTest {

    /**
     * Counts each entity once per listed type it is an instance of, so an entity matching two of
     * the types counts twice, and no types gives 0. Example: a Penguin and a Monster with types
     * (Penguin, Monster) give 2.
     */
    private static int count(GameLevel level, Class<?>... types) {
        int n = 0;
        for (DamageInfo e : level.getEntities()) {
            for (Class<?> type : types) {
                n += type.isInstance(e) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Returns the first matching entity in list order, or null when there is none. Callers that
     * dereference the result rely on the map holding one.
     */
    private static <T> T find(GameLevel level, Class<T> type) {
        for (DamageInfo e : level.getEntities()) {
            if (type.isInstance(e)) {
                return type.cast(e);
            }
        }
        return null;
    }

    /**
     * Looks only at root's direct children, so an actor nested in a deeper group is not found.
     */
    private static <T> T find(Group root, Class<T> type) {
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    /** The texts of the pop-up labels on the world stage, oldest first. */
    private static List<String> texts(GameLevel level) {
        List<String> texts = new ArrayList<String>();
        for (Actor actor : level.hero.getStage().getActors()) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            }
        }
        return texts;
    }

    /** A hit of the given damage, as the level deals a projectile's. */
    private static void hit(Enemy boss, final float damage) {
        // The anonymous Projectile overrides only getDamage, so takeDamage reads exactly the
        // damage passed in.
        boss.takeDamage(new Projectile() {
            @Override
            public float getDamage() {
                return damage;
            }
        });
    }

    /** Fires the boss's summon event (1003, as each hit does) until one of the types appears. */
    private static boolean summon(GameLevel level, Enemy boss, Class<?>... types) {
        // The cap of 200 firings makes a boss that never summons any of the types return false
        // instead of hanging the test. The count is checked before each firing, so nothing is
        // fired if a type is already present.
        for (int i = 0; i < 200 && count(level, types) == 0; i++) {
            boss.fire(new GameEvent(1003));
        }
        return count(level, types) > 0;
    }

    /** Both boss levels: 375 hit points, a bar over the boss, summons by health, the end. */
    private static void bossLevel(int id, Class<? extends Enemy> type, Class<?>... smallSummons) {
        MainGame game = GameHarness.boot(40);
        game.showLevel(id);
        GameLevel level = (GameLevel) game.getScreen();
        Enemy boss = find(level, type);
        // After 40 frames the boss has thrown a fireball, and its negative x velocity means it
        // flies toward smaller x.
        GameHarness.frames(game, 40);
        Fireball fireball = find(level, Fireball.class);
        assertTrue(fireball.velocity.x < 0);
        float x = boss.getX();
        // Two shots five frames apart are fired. The checks below expect one to land for 2 and one
        // to be dodged, the boss to hold its x within 0.01, and the fireball to have left the
        // entity list 70 frames later.
        level.fireBullet(true);
        GameHarness.frames(game, 5);
        level.fireBullet(true);
        GameHarness.frames(game, 70);
        assertFalse(level.getEntities().contains(fireball, true));
        assertEquals(x, boss.getX(), 0.01f);
        assertTrue(texts(level).containsAll(Arrays.asList(" -2", " Dodge ")));
        // The bar is found among the boss's siblings in its parent group and sits 20 above the
        // boss's top.
        BossHealthBar bar = find(boss.getParent(), BossHealthBar.class);
        assertTrue(bar.isVisible());
        assertEquals(boss.getTop() + 20, bar.getY(), 0.01f);
        // 150 more frames without a hit hide the bar again.
        GameHarness.frames(game, 150);
        assertFalse(bar.isVisible());
        // The boss takes four hits of 100 against 375 hit points. After the first hit, 31 frames
        // move it more than 20 left of where it stood, and its summons are only the small types,
        // with no KnightBoss yet.
        hit(boss, 100);
        GameHarness.frames(game, 31);
        assertTrue(boss.getX() < x - 20);
        assertTrue(summon(level, boss, smallSummons));
        assertEquals(0, count(level, KnightBoss.class));
        // After 300 damage the knight can be summoned, and the fourth hit brings the total to 400,
        // past 375, which kills the boss at once.
        hit(boss, 100);
        GameHarness.frames(game, 31);
        hit(boss, 100);
        GameHarness.frames(game, 31);
        assertTrue(summon(level, boss, KnightBoss.class));
        hit(boss, 100);
        assertTrue(boss.isDead());
        // The dialog is still absent 170 frames after the death and present by 185.
        GameHarness.frames(game, 170);
        assertNull(find(Hud.of(level).getRoot(), LevelCompleteDialog.class));
        GameHarness.frames(game, 15);
        assertNotNull(find(Hud.of(level).getRoot(), LevelCompleteDialog.class));
        // The tracker recorded trackLevelEvent(102) at some point in the run.
        assertTrue(GameHarness.tracked.contains("b 102"));
    }

    @Test
    public void level15BossStandsFliesThrowsSummonsAndItsDeathCompletesTheLevel() {
        bossLevel(15, game.enemy.Boss.class, Penguin.class, Monster.class);
    }

    @Test
    public void level30ShieldBossDoesTheSameWithSnakesAndPterosaurs() {
        bossLevel(30, game.enemy.ShieldBoss.class, FastSnake.class, Pterosaur.class);
    }

    @Test
    public void aShotAtTheFallingDeadBossNeitherScoresNorDelaysTheEnd() {
        MainGame game = GameHarness.boot(40);
        game.showLevel(15);
        GameLevel level = (GameLevel) game.getScreen();
        // Takes the first Enemy in the entity list as level 15's boss. A single hit of 375 kills
        // it, and 90 frames let the body fall before the shot.
        Enemy boss = find(level, Enemy.class);
        hit(boss, 375);
        GameHarness.frames(game, 90);
        Label score = (Label) find(Hud.of(level).getRoot(), ScoreLabel.class).getChild(0);
        String before = score.getText().toString();
        level.fireBullet(true);
        // The shot is moved onto the dead boss, so it meets the body. The score must not change,
        // and the dialog must still be up 90 + 95 = 185 frames after the kill, the same as 170 +
        // 15 in bossLevel.
        find(level, Projectile.class).setPosition(boss.getX(), boss.getY());
        GameHarness.frames(game, 95);
        assertEquals(before, score.getText().toString());
        assertNotNull(find(Hud.of(level).getRoot(), LevelCompleteDialog.class));
    }

    @Test
    public void eachBossMapGivesTheHeroBulletsEnoughForItsBoss() {
        for (int id : new int[] {15, 30}) {
            MainGame game = GameHarness.boot(40);
            game.showLevel(id);
            GameLevel level = (GameLevel) game.getScreen();
            // Walks a copy of the entity list, so pickups removed during the frames do not disturb
            // the loop.
            for (DamageInfo e : level.getEntities().toArray(DamageInfo.class)) {
                if (e instanceof ValuePowerup) {
                    level.hero.setPosition(e.getX(), e.getY());
                    GameHarness.frames(game, 1);
                }
            }
            // A fresh projectile set to the final weapon level gives the damage per shot. Bullets
            // times that damage must cover the boss's 375 hit points.
            Projectile shot = new Projectile();
            shot.setType(level.getWeaponLevel());
            assertTrue(level.getBulletCount() * shot.getDamage() >= 375);
        }
    }

    @Test
    public void soulHarvesterSpeaksFightsAndLeavesTheFlagThatEndsTheLevel() {
        MainGame game = GameHarness.boot(0);
        game.showLevel(1);
        GameLevel level = (GameLevel) game.getScreen();
        SoulHarvesterBoss boss = find(level, SoulHarvesterBoss.class);
        // Here the bar is taken from the HUD root, not from the boss's parent as on the boss
        // levels.
        BossHealthBar bar = find(Hud.of(level).getRoot(), BossHealthBar.class);
        GameHarness.frames(game, 1);
        assertTrue(bar.isVisible());
        String[] speeches = {"Evil Monster:I have waited long enough!", "Now, you face the harvester of souls!",
            "Beat or be beaten!", "This is the way of the Legion!"};
        // One frame in, the first speech is the newest label on the world stage.
        assertEquals(speeches[0], texts(level).get(texts(level).size() - 1));
        // The rest of the boss's own frames, stepped alone: its timers count frames.
        for (int i = 0; i < 1610; i++) {
            boss.update(1 / 60f);
        }
        assertTrue(texts(level).containsAll(Arrays.asList(speeches)));
        assertFalse(boss.inCutscene);
        // Snapshots taken before the 600-damage hit, so the checks below see exactly one new drop
        // and one new snake or zombie.
        int drops = count(level, HeartPowerup.class, ValuePowerup.class, SilverCoin.class);
        int summons = count(level, FastSnake.class, Zombie.class);
        hit(boss, 600);
        for (int i = 0; i < 700; i++) {
            boss.update(1 / 60f);
        }
        // The bar's third child is its fill, which is 50 wide after 600 damage.
        assertEquals(50, bar.getChildren().get(2).getWidth(), 0.01f);
        assertTrue(find(level, Fireball.class).velocity.x < 0);
        assertEquals(drops + 1, count(level, HeartPowerup.class, ValuePowerup.class, SilverCoin.class));
        assertEquals(summons + 1, count(level, FastSnake.class, Zombie.class));
        int knights = count(level, KnightBoss.class);
        // Another 300 damage and 701 frames add one KnightBoss and the soldiers' call.
        hit(boss, 300);
        for (int i = 0; i < 701; i++) {
            boss.update(1 / 60f);
        }
        assertEquals(knights + 1, count(level, KnightBoss.class));
        assertTrue(texts(level).contains("Soldiers arise! Stand and fight! "));
        // A last 300 damage ends the fight. After two updates the flag is the most recently added
        // entity, within 10 of the boss's x.
        hit(boss, 300);
        boss.update(1 / 60f);
        boss.update(1 / 60f);
        Flag flag = (Flag) level.getEntities().get(level.getEntities().size - 1);
        assertEquals(boss.getX(), flag.getX(), 10);
        // Standing on the flag for 80 frames brings up the complete dialog, matching the flag test
        // in LeavingTest.
        level.hero.setPosition(flag.getX(), flag.getY());
        GameHarness.frames(game, 80);
        assertNotNull(find(Hud.of(level).getRoot(), LevelCompleteDialog.class));
        assertTrue(GameHarness.tracked.contains("b 102"));
    }
}
