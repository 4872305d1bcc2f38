package krk.engine.game.base;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import game.level.MainGame;
import krk.app.game.BaseScreen;
import krk.engine.game.render.TileLayer;
import krk.game.engine.actors.DamageInfo;

/**
 * A screen with a world: entities on a camera-followed stage, stepped by physics each frame.
 * <p>
 * Solids: static terrain (addEntity(e, true): never updated, never reported to onCollision), fixed
 * entities (addEntity(e, false): updated but never moved) and entities with isPlatform (one-way).
 * Every other entity only overlaps. Entities that touch or overlap are reported to onCollision,
 * once per pair per frame.
 */
public abstract class BaseStage extends BaseScreen {
    /** How far (px) a mover may already be below a platform's top and still land on it. */
    private static final float PLATFORM_SLACK = 4;
    /** Overlaps thinner than this do not stop a move on the other axis. */
    private static final float EPSILON = 0.01f;
    /** Boxes closer than this count as touching for onCollision. */
    private static final float TOUCH = 0.5f;
    /** The longest move checked against solids at once; shorter than the thinnest solid (10 px). */
    private static final float MAX_STEP = 8;

    protected final CameraController cameraController = new CameraController(getViewWidth(),
            getViewHeight());
    /** The world, drawn with cameraController.camera. */
    protected final Stage stage = new Stage(new StretchViewport(getViewWidth(), getViewHeight(),
            cameraController.camera), hud.getBatch());
    protected final BaseStage owner = this;
    /** Units per second squared; a jump at 650 rises about 175 px. */
    protected final Vector2 gravity = new Vector2(0, -1200);

    private final Stage background = new Stage(new StretchViewport(getViewWidth(), getViewHeight()),
            hud.getBatch());
    private final Array<DamageInfo> entities = new Array<DamageInfo>();
    private final Array<DamageInfo> statics = new Array<DamageInfo>();
    private final Array<DamageInfo> fixed = new Array<DamageInfo>();
    private final Array<DamageInfo> snapshot = new Array<DamageInfo>();
    private boolean frozen;

    /** The registered entities other than static terrain (live list, read only). */
    public Array<DamageInfo> getEntities() {
        return entities;
    }

    /** Registers a moving entity and puts it on the world stage. */
    public void addEntity(DamageInfo e) {
        register(e, entities);
    }

    /**
     * Registers an immovable solid: true = static terrain, never updated; false = updated (e.g. for
     * its own timers) but never moved by physics.
     */
    public void addEntity(DamageInfo e, boolean isStatic) {
        if (isStatic) {
            register(e, statics);
        } else {
            register(e, entities);
            if (!fixed.contains(e, true)) {
                fixed.add(e);
            }
        }
    }

    /** Unregisters the entity and removes it from its parent. */
    public void removeEntity(DamageInfo e) {
        forget(e);
        e.remove();
    }

    /** Adds a screen-space background actor, drawn before the world. The flags have no effect. */
    public void addLayer(Actor layer, boolean a, boolean b) {
        background.addActor(layer);
    }

    /** Puts a tile layer on the world stage, in order with the entities. */
    public void addMapLayer(TileLayer layer) {
        stage.addActor(layer);
    }

    /** Stops the world part of the frame (update hook, physics, collisions, world act). */
    public void freeze() {
        frozen = true;
    }

    public void unfreeze() {
        frozen = false;
    }

    /**
     * Shows the atlas region centred on the screen-space stage, and after seconds removes it and
     * calls onEvent(regionName). The timing does not stop while frozen.
     */
    public void showBanner(final String regionName, float seconds) {
        final Image banner = new Image(MainGame.atlas.findRegion(regionName));
        addActor(banner);
        center(banner, true, true);
        banner.addAction(Actions.delay(seconds, Actions.run(new Runnable() {
            @Override
            public void run() {
                banner.remove();
                onEvent(regionName);
            }
        })));
    }

    /** percent of the view height. */
    public float scaleUi(float percent) {
        return getViewHeight() * percent / 100;
    }

    /** Called by showBanner when its banner goes. */
    protected void onEvent(String event) {
    }

    /** Two entities touch or overlap this frame; called once per pair, in either order. */
    protected void onCollision(DamageInfo a, DamageInfo b, float delta) {
    }

    /**
     * The physics of one step of e, called by DamageInfo.update: gravity (unless noGravity, scaled
     * by gravityScale, capped by fallLimit), then the move by velocity, in steps of at most MAX_STEP, each
     * first along x, then along y. Unless e has noCollision, a solid that it enters pushes it back:
     * along x, velocity.x rebounds by bounciness and onCollide is called; along y, velocity.y
     * rebounds by bounce off a floor (ending at rest when gravity would cancel the rebound within
     * the step) and stops at a ceiling, e is grounded if it moved along gravity, and onLand is
     * called.
     */
    public void moveEntity(DamageInfo e, float delta) {
        if (fixed.contains(e, true)) {
            e.velocity.setZero();
            return;
        }
        if (!e.noGravity) {
            e.velocity.mulAdd(gravity, e.gravityScale * delta);
            float g = gravity.len();
            if (e.fallLimit > 0 && g > 0) {
                float along = e.velocity.dot(gravity) / g;
                if (along > e.fallLimit) {
                    e.velocity.mulAdd(gravity, (e.fallLimit - along) / g);
                }
            }
        }
        float dx = e.velocity.x * delta, dy = e.velocity.y * delta;
        if (e.noCollision) {
            e.moveBy(dx, dy);
            return;
        }
        // In steps of at most MAX_STEP, so that a fast move or a long frame cannot pass through a
        // thin solid; an axis stops moving once a solid has pushed it back.
        int steps = Math.max(1, (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dy)) / MAX_STEP));
        dx /= steps;
        dy /= steps;
        for (int i = 0; i < steps; i++) {
            float x = e.getX() + dx;
            e.moveBy(dx, 0);
            if (dx != 0 && (!blockX(e, dx, statics) || !blockX(e, dx, fixed))) {
                return;
            }
            dx = e.getX() == x ? dx : 0;
            float y = e.getY() + dy;
            e.moveBy(0, dy);
            if (dy != 0 && (!blockY(e, dy, statics, false, delta)
                    || !blockY(e, dy, fixed, false, delta)
                    || !blockY(e, dy, entities, true, delta))) {
                return;
            }
            dy = e.getY() == y ? dy : 0;
        }
    }

    /** Pushes e out of the solids of list that it entered along x; false if a hook removed e. */
    private boolean blockX(DamageInfo e, float dx, Array<DamageInfo> list) {
        for (int i = list.size - 1; i >= 0; i--) {
            DamageInfo s = i < list.size ? list.get(i) : null;
            if (s == null || !stops(s, e) || s.isPlatform) {
                continue;
            }
            Rectangle a = e.getBounds(), b = s.getBounds();
            if (!overlaps(a, b, 0, EPSILON)) {
                continue;
            }
            e.moveBy(dx > 0 ? b.x - (a.x + a.width) : b.x + b.width - a.x, 0);
            e.velocity.x = -e.velocity.x * e.bounciness;
            e.onCollide(s);
            if (!e.active) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pushes e out of the solids of list that it entered along y (with platformsOnly, only the
     * entities with isPlatform); false if a hook removed e. A platform stops only a move along
     * gravity that started on its near side.
     */
    private boolean blockY(DamageInfo e, float dy, Array<DamageInfo> list, boolean platformsOnly,
            float delta) {
        boolean down = dy < 0;
        boolean alongGravity = down == gravity.y < 0;
        for (int i = list.size - 1; i >= 0; i--) {
            DamageInfo s = i < list.size ? list.get(i) : null;
            if (s == null || !stops(s, e) || platformsOnly && !s.isPlatform) {
                continue;
            }
            Rectangle a = e.getBounds(), b = s.getBounds();
            if (!overlaps(a, b, EPSILON, 0)) {
                continue;
            }
            if (s.isPlatform && (!alongGravity || (down
                    ? a.y - dy < b.y + b.height - PLATFORM_SLACK
                    : a.y + a.height - dy > b.y + PLATFORM_SLACK))) {
                continue;
            }
            e.moveBy(0, down ? b.y + b.height - a.y : b.y - (a.y + a.height));
            float rebound = -e.velocity.y * e.bounce;
            e.velocity.y = alongGravity && Math.abs(rebound) > gravity.len() * e.gravityScale * delta
                    ? rebound : 0;
            if (alongGravity) {
                e.setGrounded(true);
            }
            e.onLand(s);
            if (!e.active) {
                return false;
            }
        }
        return true;
    }

    private static boolean stops(DamageInfo solid, DamageInfo e) {
        return solid != e && solid.active && !solid.noCollision;
    }

    /** Whether the boxes overlap by more than ex along x and ey along y (negative = a gap). */
    private static boolean overlaps(Rectangle a, Rectangle b, float ex, float ey) {
        return a.x < b.x + b.width - ex && a.x + a.width > b.x + ex
                && a.y < b.y + b.height - ey && a.y + a.height > b.y + ey;
    }

    /**
     * The frame: when not frozen, the update hook, each entity's step, the overlap pairs, the
     * camera and the world's act; always the screen-space act. Then background, world and
     * screen-space stage are drawn in that order.
     */
    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        if (!frozen) {
            update(delta);
            step(delta);
            cameraController.update();
            stage.act(delta);
        }
        hud.act(delta);
        background.getViewport().apply();
        background.draw();
        stage.getViewport().apply();
        stage.draw();
        hud.getViewport().apply();
        hud.draw();
    }

    /** Steps a snapshot of the entities, then reports each touching pair still in the world. */
    private void step(float delta) {
        dropRemoved(entities);
        dropRemoved(statics);
        snapshot.clear();
        snapshot.addAll(entities);
        for (int i = 0; i < snapshot.size; i++) {
            DamageInfo e = snapshot.get(i);
            if (inWorld(e)) {
                e.update(delta);
            }
        }
        for (int i = 0; i < snapshot.size; i++) {
            snapshot.get(i).getBounds();
        }
        for (int i = 0; i < snapshot.size; i++) {
            DamageInfo a = snapshot.get(i);
            for (int j = i + 1; j < snapshot.size && inWorld(a); j++) {
                DamageInfo b = snapshot.get(j);
                if (inWorld(b) && overlaps(a.bounds, b.bounds, -TOUCH, -TOUCH)) {
                    onCollision(a, b, delta);
                }
            }
        }
        snapshot.clear();
    }

    private boolean inWorld(DamageInfo e) {
        return e.active && e.getStage() == stage;
    }

    /** Forgets entities that left the world stage by other means than removeEntity. */
    private void dropRemoved(Array<DamageInfo> list) {
        for (int i = list.size - 1; i >= 0; i--) {
            if (list.get(i).getStage() != stage) {
                forget(list.get(i));
            }
        }
    }

    private void register(DamageInfo e, Array<DamageInfo> list) {
        if (!list.contains(e, true)) {
            list.add(e);
        }
        e.active = true;
        e.setWorld(this);
        stage.addActor(e);
    }

    private void forget(DamageInfo e) {
        entities.removeValue(e, true);
        statics.removeValue(e, true);
        fixed.removeValue(e, true);
        e.active = false;
        e.setWorld(null);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        stage.getViewport().update(width, height, false);
        background.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
        background.dispose();
        super.dispose();
    }
}
