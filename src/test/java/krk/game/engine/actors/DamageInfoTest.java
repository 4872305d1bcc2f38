/*
 * Each test builds a fresh world and adds a Probe, sometimes with a static solid added with the
 * flag true. It then steps the world by calling render with a fixed sixtieth of a second and
 * checks position, velocity and which hook fired. Probe counts onLand and onCollide calls and
 * keeps the last other entity passed in.
 */
package krk.game.engine.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import krk.TestGdx;
import krk.engine.game.base.BaseStage;

/** The physics step of an entity in a world with one static solid. */
public class DamageInfoTest {
    private static final float FRAME = 1 / 60f;
    private BaseStage world;
    private Probe box;

    /** A 20x20 entity that records its hooks. */
    private static class Probe extends DamageInfo {
        int lands, collides;
        DamageInfo other;

        Probe() {
            setSize(20, 20);
        }

        @Override
        public void onLand(DamageInfo other) {
            lands++;
            this.other = other;
        }

        @Override
        public void onCollide(DamageInfo other) {
            collides++;
            this.other = other;
        }
    }

    @BeforeClass
    public static void startGdx() {
        TestGdx.start();
    }

    @Before
    public void setUp() {
        // An empty anonymous subclass is enough, and a new world for each test keeps entities from
        // earlier tests out.
        world = new BaseStage() {
        };
        box = new Probe();
    }

    /** Adds static terrain of the given size, centred at (x, y). */
    private DamageInfo solid(float x, float y, float width, float height) {
        DamageInfo solid = new DamageInfo();
        solid.setSize(width, height);
        solid.setPosition(x, y);
        world.addEntity(solid, true);
        return solid;
    }

    private void run(int frames) {
        for (int i = 0; i < frames; i++) {
            world.render(FRAME);
        }
    }

    @Test
    public void fallsUnderGravity() {
        box.setPosition(100, 300);
        world.addEntity(box);
        // Ten frames is a sixth of a second of simulated time.
        run(10);
        assertTrue(box.velocity.y < 0);
        assertTrue(box.getY() < 300);
    }

    @Test
    public void staysUpWithNoGravity() {
        box.noGravity = true;
        box.setPosition(100, 300);
        world.addEntity(box);
        run(10);
        assertEquals(300, box.getY(), 0);
    }

    @Test
    public void landingOnAStaticSolidCallsOnLandAndGrounds() {
        // Centred at y 10 with height 20, the floor spans y 0 to 20, so a box at rest has its base
        // at 20 and zero vertical velocity.
        DamageInfo floor = solid(200, 10, 400, 20);
        box.setPosition(100, 60);
        world.addEntity(box);
        run(60);
        assertTrue(box.lands > 0);
        assertSame(floor, box.other);
        assertFalse(box.isAirborne());
        assertEquals(20, box.getBaseY(), 0.001f);
        assertEquals(0, box.velocity.y, 0);
    }

    @Test
    public void aSideHitOnASolidCallsOnCollideAndBounces() {
        // The wall's left face is at x 200. The box's right edge starts at 110, so moving at 300
        // px/s it covers the 90 px gap in about 18 frames, well within 30. Bounciness 0.5 turns
        // 300 into -150, and after that it moves away, so there is only one hit.
        DamageInfo wall = solid(210, 100, 20, 200);
        box.noGravity = true;
        box.acceleration = 0;
        box.bounciness = 0.5f;
        box.setPosition(100, 100);
        box.setVelocityX(300);
        world.addEntity(box);
        run(30);
        assertEquals(1, box.collides);
        assertSame(wall, box.other);
        assertEquals(-150, box.velocity.x, 0.001f);
        assertTrue(box.getX() + 10 <= 200);
    }
}
