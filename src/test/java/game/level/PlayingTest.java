/*
 * Plays level 1 through a booted MainGame with the hero set at x = 6150 on the ground, adding
 * entities around him and checking movement, pickups, blocks, combat, the HUD and pop-up texts.
 * Most tests call open first, which sets the shared game, level and hero fields and moves the
 * map's knight, robot and soul harvester out of the entity list into throwers. Helpers place the
 * hero (at), hold keys or a HUD finger for some frames, drop an entity onto the hero (touch) or
 * beside him on the ground (enemy), and read visible labels as bracketed text.
 */
package game.level;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import game.enemy.*;
import krk.app.game.Hud;
import krk.game.GameEvent;
import krk.game.engine.actors.DamageInfo;

/** Playing level 1 (lvl1.tmx) as MainGame builds it. */
public class PlayingTest {
    private MainGame game;
    private GameLevel level;
    private Hero2 hero;
    /**
     * Filled by open. The combat test adds these back for its fireball check and then removes them
     * again.
     */
    private final Array<DamageInfo> throwers = new Array<>();
    /**
     * Holds the enemies passed through counted, in the order their death events arrive. A second
     * event from the same enemy would add it twice, which the combat test's equality check would
     * catch.
     */
    private final List<Enemy> deaths = new ArrayList<>();
    /** The top of lvl1's ground. */
    private static final float GROUND = 320;

    /** Level 1, the hero at x = 6150; the fireball throwers (their shots reach it) set aside. */
    private void open() {
        game = GameHarness.boot(1);
        game.showLevel(1);
        level = (GameLevel) game.getScreen();
        hero = level.hero;
        for (DamageInfo e : level.getEntities().toArray(DamageInfo.class)) {
            if (e instanceof KnightBoss || e instanceof RobotEnemy || e instanceof SoulHarvesterBoss) {
                throwers.add(e);
                level.removeEntity(e);
            }
        }
        at(6150);
    }

    private void frames(int n) {
        GameHarness.frames(game, n);
    }

    private void at(float x) {
        // The hero is placed at GROUND + 38.5 with zero velocity, and two frames let the level
        // settle him before the test continues.
        hero.setPosition(x, GROUND + 38.5f);
        hero.velocity.setZero();
        frames(2);
    }

    private void press(int key, int frames) {
        // keyUp is sent only after the frames, so the key counts as held for all of them.
        level.keyDown(key);
        frames(frames);
        level.keyUp(key);
    }

    private void shoot() {
        // Scale x of 1 sets the facing that the tests' targets at larger x rely on. The key is
        // held for 2 frames, then 15 more frames let the shot fly.
        hero.setScaleX(1);
        press(Keys.K, 2);
        frames(15);
    }

    private <T extends DamageInfo> T touch(T e) {
        // The entity is added before it is moved, and one frame lets the level handle the overlap
        // with the hero.
        level.addEntity(e);
        e.setPosition(hero.getX(), hero.getY());
        frames(1);
        return e;
    }

    private <T extends Enemy> T enemy(T e, float dx) {
        level.addEntity(e);
        // The enemy is set dx to the side of the hero, half its height above GROUND.
        e.setPosition(hero.getX() + dx, GROUND + e.getHeight() / 2);
        return e;
    }

    /** The enemy, whose death events (id 1) are added to deaths. */
    private <T extends Enemy> T counted(T e) {
        // The listener returns deaths.add's result, so only death events are reported as handled.
        e.addListener(event -> event instanceof GameEvent && ((GameEvent) event).getId() == 1 && deaths.add(e));
        return e;
    }

    private void stomp(DamageInfo e) {
        hero.setPosition(e.getX(), e.getTop() + 40);
        hero.velocity.set(0, -300);
        // Drops the hero from 40 above the enemy's top at 300 downward, and stops at the first
        // frame his vertical speed turns upward, the bounce, or after 10 frames.
        for (int i = 0; i < 10 && hero.velocity.y <= 0; i++) frames(1);
    }

    private int count(Class<?> type) {
        int n = 0;
        for (DamageInfo e : level.getEntities()) n += type.isInstance(e) ? 1 : 0;
        return n;
    }

    private static String texts(Group root) {
        StringBuilder b = new StringBuilder();
        for (Actor a : root.getChildren()) {
            // Invisible groups are skipped whole, so their labels never show. Each visible label
            // adds its text in brackets, for example "[Score : 210]".
            if (a instanceof Label && a.isVisible()) b.append('[').append(((Label) a).getText()).append(']');
            if (a instanceof Group && a.isVisible()) b.append(texts((Group) a));
        }
        return b.toString();
    }

    private String world() {
        return texts(hero.getStage().getRoot());
    }

    /** Coins, bullets, silver, score, shield or message, level. */
    private String hud() {
        return texts(Hud.of(level).getRoot());
    }

    /** The HUD's last actors: 0 fire button, 1 jump button, 2 joystick. */
    private Actor ui(int i) {
        // Counts from the end of the HUD's actors, so ui(0) is the last one added.
        return Hud.of(level).getActors().get(Hud.of(level).getActors().size - 1 - i);
    }

    /** A finger held on the HUD actor, x from its left, for some frames. */
    private void finger(Actor a, float x, int frames) {
        // Frames run only after touchDown, so the finger is held that long and touchUp follows
        // with no frames. The point is x in from the actor's left edge and 10 above its bottom.
        for (Type type : new Type[] {Type.touchDown, Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(a.getStage());
            event.setStageX(a.getX() + x);
            event.setStageY(a.getY() + 10);
            a.fire(event);
            frames(type == Type.touchDown ? frames : 0);
        }
    }

    @Test
    public void keysJoystickAndButtonsDriveTheHeroAndTheCameraFollows() {
        open();
        // D moves right and A moves left. A finger 100 into the joystick also moves the hero
        // right.
        press(Keys.D, 30);
        assertTrue(hero.getX() > 6170);
        press(Keys.A, 60);
        assertTrue(hero.getX() < 6150);
        finger(ui(2), 100, 60);
        assertTrue(hero.getX() > 6150);
        // a second jump in the air only after the double-jump powerup
        at(6150);
        // The jump button starts a jump. L in mid-air without the powerup then only lets the
        // upward speed fall further.
        finger(ui(1), 10, 2);
        frames(15);
        float vy = hero.velocity.y;
        press(Keys.L, 1);
        assertTrue(vy > 100 && hero.velocity.y < vy);
        frames(120);
        // After the powerup, the second jump in the air lifts the hero above 400.
        touch(new DoubleJumpPowerup());
        press(Keys.L, 2);
        frames(15);
        press(Keys.L, 1);
        assertTrue(hero.velocity.y > 400);
        // shots only while bullets last, and the fire button only then
        Actor fire = ui(0);
        frames(60);
        // This first shot has no bullets. The pack of 2 then shows the fire button with no
        // projectile in flight. One key shot leaves 1 bullet, and the fire button spends the last
        // one and hides itself: 2 - 1 - 1 = 0.
        shoot();
        touch(new ValuePowerup(2));
        assertTrue(fire.isVisible() && count(Projectile.class) == 0);
        shoot();
        assertEquals(1, level.getBulletCount());
        finger(fire, 10, 2);
        assertTrue(!fire.isVisible() && level.getBulletCount() == 0);
        // the camera follows in the level; a long frame is no fall, a fall kills
        at(3000);
        assertEquals(hero.getX(), hero.getStage().getCamera().position.x, 1);
        at(6350);
        assertEquals(6400 - 480, hero.getStage().getCamera().position.x, 0.5f);
        // A single 1.5 s frame must not kill the hero, but a position below 0 does.
        game.getScreen().render(1.5f);
        frames(1);
        assertFalse(hero.isDead());
        hero.setPosition(3000, -30);
        frames(1);
        assertTrue(hero.isDead());
    }

    @Test
    public void hudFollowsCoinsBulletsScoreAndHealth() {
        open();
        touch(new GoldCoin());
        touch(new SilverCoin(1));
        touch(new ValuePowerup(7));
        // Gold 1, bullets 7 and silver 1 give a score of 210.
        assertEquals("[1][7][1][Score : 210][Level 1]", hud());
        Actor bar = ((Group) Hud.of(level).getActors().get(1)).getChild(2); // the health bar's bar
        assertEquals(100, bar.getWidth(), 0.01f);
        level.removeEntity(touch(new Spike()));
        // A spike takes 1 of 30 health, so the bar shrinks to 100 * 29 / 30, about 96.67.
        assertEquals(100 * 29 / 30f, bar.getWidth(), 0.01f);
        frames(40);
        // One shot takes bullets from 7 to 6 while the score stays at 210.
        shoot();
        assertEquals("[1][6][1][Score : 210][Level 1]", hud());
    }

    @Test
    public void pickupsDoWhatTheyAreFor() {
        open();
        // Each heart raises health toward a cap of 30: 26 becomes 29, then 30.
        hero.setHealth(26);
        touch(new HeartPowerup());
        assertEquals(29, hero.getHealth(), 0);
        touch(new HeartPowerup());
        assertEquals(30, hero.getHealth(), 0);
        // The first 20-bullet pack leaves weapon level 1, and the second upgrades it to 2.
        touch(new ValuePowerup(20));
        assertTrue(level.getWeaponLevel() == 1 && world().contains("[20 Bullets]"));
        touch(new ValuePowerup(20));
        assertTrue(level.getWeaponLevel() == 2 && world().contains("[ Upgrading Weapon, 20 Bullets]"));
        touch(new FlowerPowerup());
        frames(61);
        // 61 frames after the flower the HUD shows 18 seconds left, and a crab touched while
        // shielded dies.
        assertTrue(hud().contains("[Power Shield : 18 Seconds]") && touch(new Crab()).isDead());
        // the cat wants 20 silver coins, then makes a cat with cat shots
        level.removeEntity(touch(new CatPowerup(1)));
        assertTrue(hud().contains("[ Need 20 more silver coins!]"));
        for (int i = 0; i < 20; i++) touch(new SilverCoin(1));
        touch(new CatPowerup(1));
        shoot();
        // After the cat the hero's form is 2, and no projectile has a type below 4.
        assertEquals(2, hero.getForm());
        for (DamageInfo e : level.getEntities()) {
            assertFalse(e instanceof Projectile && ((Projectile) e).getType() < 4);
        }
        // mushrooms 1 to 4 push up, down, left, right; wind moves the hero to toX/toY
        float[] pushes = {0, 6000, 0, -6000, -6000, 200, 6000, 200};
        for (int v = 1; v <= 4; v++) {
            at(6150);
            MushroomEnemy m = new MushroomEnemy();
            m.setVariant(v);
            level.removeEntity(touch(m));
            assertEquals(new Vector2(pushes[2 * v - 2], pushes[2 * v - 1]), hero.velocity);
        }
        WindZone wind = new WindZone();
        wind.setTargetX(1000);
        wind.setTargetY(300);
        level.removeEntity(touch(wind));
        assertEquals(new Vector2(1000, 300), new Vector2(hero.getX(), hero.getY()));
        // platform mode 1 launches, mode 2 lifts; a crumbling one lifts only while up
        for (int mode = 1; mode <= 2; mode++) {
            at(6150);
            MovingPlatform p = new MovingPlatform();
            p.setMode(mode);
            p.reset();
            float x = hero.getX(), y = hero.getY();
            level.removeEntity(touch(p));
            // Mode 1 sets an upward speed of 1300 and mode 2 sets 650.
            assertEquals(mode == 1 ? 1300 : 650, hero.velocity.y, 0);
            assertTrue(mode == 1 ? p.getY() > y : p.getX() > x); // forward first: up, or right
        }
        at(6150);
        CrumblingPlatform crumbling = touch(new CrumblingPlatform(level, new Rectangle()));
        // A raised crumbling platform lifts the hero at 650 and shows an "Ooh" or "Ah" pop-up.
        assertTrue(crumbling.isRaised() && hero.velocity.y == 650);
        assertTrue(world().matches(".*\\[ (Ooh|Ah)! \\].*"));
        // Waits up to 110 frames for the platform to drop. Once it is down it gives no lift.
        for (int i = 0; i < 110 && crumbling.isRaised(); i++) frames(1);
        at(6150);
        assertFalse(crumbling.isRaised() || hero.velocity.y > 0);
        level.removeEntity(crumbling);
        // a donut swaps left and right, a cupcake flips gravity
        at(6150);
        touch(new DonutPowerup());
        press(Keys.D, 20);
        // With left and right swapped, holding D for 20 frames leaves the hero left of 6140.
        assertTrue(hero.getX() < 6140);
        touch(new CupcakePowerup());
        frames(10);
        assertTrue(level.gravityFlipped && hero.velocity.y > 0);
    }

    @Test
    public void blocksPayOutBreakAndOpen() {
        open();
        Rectangle tile = new Rectangle(0, 0, 32, 32);
        // The block holds 2 coins and a power value of 5. Four jumps under it pay 2 coins for a
        // score of 20 and one bullet pack, then it shows the "block_stone" region.
        QuestionBlock block = new QuestionBlock(level, tile);
        level.addEntity(block, false);
        block.setPosition(6250, GROUND + 144);
        block.setCoins(2);
        block.setPowerValue(5);
        int packs = count(ValuePowerup.class);
        for (int i = 0; i < 4; i++) {
            at(6250);
            press(Keys.L, 3);
            frames(50);
        }
        assertTrue(hud().startsWith("[2][0][0][Score : 20]") && count(ValuePowerup.class) == packs + 1);
        TextureRegionDrawable stone = (TextureRegionDrawable) ((Image) block.getDisplay()).getDrawable();
        assertTrue(stone.getRegion() == MainGame.atlas.findRegion("block_stone"));
        // a brick breaks into debris when hit from below, or by a shot
        BrickBlock above = new BrickBlock(tile), ahead = new BrickBlock(tile);
        level.addEntity(above, true);
        level.addEntity(ahead, true);
        above.setPosition(6150, GROUND + 144);
        // The second brick stands at ground level ahead of the hero for the shot that the 5-bullet
        // pack pays for.
        ahead.setPosition(6300, GROUND + 36);
        at(6150);
        press(Keys.L, 3);
        frames(30);
        assertTrue(!above.hasParent() && count(Debris.class) > 0);
        touch(new ValuePowerup(5));
        shoot();
        assertFalse(ahead.hasParent());
        // a shot opens an icon box: coins, bullets, flower or heart
        Class<?>[] payouts = {GoldCoin.class, ValuePowerup.class, FlowerPowerup.class, HeartPowerup.class};
        for (int type = 1; type <= 4; type++) {
            int before = count(payouts[type - 1]);
            IconBox box = new IconBox();
            box.setBoxType(type);
            level.addEntity(box);
            box.setPosition(6330, GROUND + 32);
            at(6250);
            shoot();
            assertTrue(!box.hasParent() && count(payouts[type - 1]) > before);
        }
    }

    @Test
    public void afterASpringTheHeroRestsAndStillBreaksABrickFromBelow() {
        open();
        MushroomEnemy spring = new MushroomEnemy();
        spring.setVariant(1);
        level.removeEntity(touch(spring));
        // 300 frames after the spring, the hero's vertical speed is back to 0.
        frames(300);
        assertEquals(0, hero.velocity.y, 0);
        BrickBlock above = new BrickBlock(new Rectangle(0, 0, 32, 32));
        level.addEntity(above, true);
        above.setPosition(hero.getX(), GROUND + 144);
        press(Keys.L, 3);
        frames(30);
        assertFalse(above.hasParent());
    }

    @Test
    public void aBlockCoinPickedUpDuringItsPopGoesBackToThePoolOnce() {
        open();
        QuestionBlock block = new QuestionBlock(level, new Rectangle(0, 0, 32, 32));
        level.addEntity(block, false);
        block.setPosition(6250, GROUND + 144);
        block.setCoins(2);
        // The first coin is collected mid-pop by moving the hero onto it, then the block is hit
        // again. If that coin went into the pool twice, two obtain calls could return the same
        // object.
        level.hitQuestionBlock(block);
        // peek returns the entity added last, which is the coin the hit just popped.
        DamageInfo coin = level.getEntities().peek();
        hero.setPosition(coin.getX(), coin.getY());
        frames(1);
        at(6150);
        level.hitQuestionBlock(block);
        frames(60);
        assertNotSame(level.coinPool.obtain(), level.coinPool.obtain());
    }

    @Test
    public void combatHurtsKillsAndScores() {
        open();
        // A pack of 50 bullets supplies the whole fight.
        touch(new ValuePowerup(50));
        // the Monster dodges or is immune below weapon level 3, is hit at 3
        Monster monster = enemy(new Monster(), 150);
        // The first five shots, at weapon level 1, must not kill and must show Immune or Dodge.
        // From the sixth shot on, at level 3, up to 35 shots may be needed.
        for (int i = 0; i < 35 && !monster.isDead(); i++) {
            level.weaponLevel = i < 5 ? 1 : 3;
            // The monster is put back 150 ahead before each shot, so a dodge does not carry it out
            // of the shots' path.
            monster.setPosition(hero.getX() + 150, monster.getY());
            shoot();
            assertTrue(i >= 5 || !monster.isDead() && world().matches(".*\\[ (Immune|Dodge) \\].*"));
        }
        assertTrue(monster.isDead());
        // landing on an enemy hurts it; touching one hurts and knocks back the hero
        at(6150);
        Ant ant = counted(enemy(new Ant(), 0));
        stomp(ant);
        assertTrue(ant.isDead() && hero.velocity.y > 0 && world().contains("[ -1]"));
        at(6150);
        Crab crab = enemy(new Crab(), 40);
        frames(1);
        // A crab 40 to the right takes health from 30 to 29 and pushes the hero toward smaller x.
        assertTrue(hero.getHealth() == 29 && hero.velocity.x < 0);
        level.removeEntity(crab);
        // the map's knight, robot and soul harvester throw fireballs that explode on the hero
        at(5040);
        for (DamageInfo e : throwers) {
            level.addEntity(e);
            e.fire(new GameEvent(e instanceof RobotEnemy ? 2001 : 1001));
        }
        assertEquals(3, count(Fireball.class));
        for (int i = 0; i < 60 && count(FireballExplosion.class) == 0; i++) frames(1);
        assertTrue(count(FireballExplosion.class) > 0);
        for (DamageInfo e : throwers) level.removeEntity(e);
        // a chaser stomped is alerted, touched chases, stomped again stops
        at(6150);
        Chaser chaser = enemy(new Chaser(), 100);
        stomp(chaser);
        assertTrue(chaser.isAlerted() && !chaser.isChasing());
        // The hero stands 40 left of the chaser, so one frame of chasing must lower the chaser's
        // x.
        hero.setPosition(chaser.getX() - 40, GROUND + 38.5f);
        float x = chaser.getX();
        frames(1);
        assertTrue(chaser.isChasing() && chaser.getX() < x); // toward the hero
        stomp(chaser);
        assertFalse(chaser.isChasing());
        level.removeEntity(chaser);
        // spikes, saws and fire breath hurt, unless starred
        FireBreath fire = new FireBreath();
        fire.setDirection(1);
        for (int starred = 0; starred < 2; starred++) {
            for (DamageInfo hazard : new DamageInfo[] {new Spike(), new Saw(), fire}) {
                at(6150);
                frames(40);
                float health = hero.getHealth();
                level.removeEntity(touch(hazard));
                assertEquals(starred == 0, hero.getHealth() < health);
            }
            // The second pass runs with a flower's protection, where no hazard may lower health.
            touch(new FlowerPowerup());
        }
        // shots hurt and kill (damage, score pop-ups); a killed fast snake splits in two snakes
        int snakes = count(Snake.class) + 2;
        level.weaponLevel = 1;
        FastSnake fast = counted(enemy(new FastSnake(), 150));
        // Three shots at weapon level 1 kill it, with pop-ups for 2 damage and a score of 150.
        for (int i = 0; i < 3; i++) {
            fast.setPosition(hero.getX() + 150, fast.getY());
            shoot();
        }
        assertTrue(fast.isDead() && count(Snake.class) == snakes && world().contains("[ -2][150]"));
        assertEquals(Arrays.asList(ant, fast), deaths); // one death event each
    }

    @Test
    public void eachPairOfNearWindLayersWrapsAtItsOwnEnd() {
        game = GameHarness.boot(2);
        game.showLevel(3);
        level = (GameLevel) game.getScreen();
        float least = 0;
        // least starts at 0 and keeps the leftmost x of bgLayerLeft over 240 frames, which is 4
        // seconds at 1/60.
        for (int i = 0; i < 240; i++) {
            frames(1);
            least = Math.min(least, level.bgLayerLeft.getX());
        }
        // the slower pair moves its whole width of 960 before it snaps back
        assertTrue(least < -900);
    }

    @Test
    public void popUpTextsShowWhereAskedAndLastTheirTime() {
        open();
        // The message is centred on x = 6200 and its bottom is at y = 300.
        level.showMessage("Hello", 6200, 300, 2);
        Label hello = (Label) hero.getStage().getActors().peek();
        assertEquals(6200, hello.getX() + hello.getWidth() / 2, 0.01f);
        assertEquals(300, hello.getY(), 0);
        // The durations differ. "Ouch", given 0, disappears between 55 and 65 frames. "Hello",
        // given 2, outlasts 65 frames and is gone by 125.
        level.showColoredMessage("Ouch", 6100, 200, 0, Color.RED);
        Label ouch = (Label) hero.getStage().getActors().peek();
        assertEquals(Color.RED, ouch.getStyle().fontColor);
        frames(55);
        assertTrue(ouch.hasParent());
        frames(10);
        assertTrue(!ouch.hasParent() && hello.hasParent());
        frames(60);
        assertFalse(hello.hasParent());
    }
}
