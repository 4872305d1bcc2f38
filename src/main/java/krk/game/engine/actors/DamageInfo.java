package krk.game.engine.actors;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.engine.game.base.BaseStage;
import krk.game.scene.SceneGroup;

/**
 * An entity of the world: a SceneGroup whose position is its centre, moved by a physics step that
 * the world calls once per frame (update). Speeds are in units per second.
 */
public class DamageInfo extends SceneGroup {
    public final Vector2 velocity = new Vector2();
    /** Each step velocity.x closes the share acceleration of its gap to targetVelocity.x. */
    public final Vector2 targetVelocity = new Vector2();
    /** 0 keeps velocity.x as set. */
    public float acceleration = 0.1f;
    /** Share of velocity.x lost each step while grounded. */
    public float friction;
    /** Vertical rebound factor when a floor stops the entity. */
    public float bounce;
    /** Horizontal rebound factor when a wall stops the entity. */
    public float bounciness;
    /** Gravity multiplier. */
    public float gravityScale = 1;
    /** Maximum speed along gravity; 0 = none. */
    public float fallLimit;
    public boolean noGravity;
    /** Passes through solids and blocks nothing; its overlaps are still reported. */
    public boolean noCollision;
    /** A solid that others stand on: it stops only moves along gravity that start on its near side. */
    public boolean isPlatform;
    /** Flags for the game; the engine gives them no behaviour. */
    public boolean isItem, floating, hazard, inCutscene;
    /** True while registered in a world. */
    public boolean active;
    /** The collision box in world space, refreshed by update and getBounds. */
    public final Rectangle bounds = new Rectangle();

    private BaseStage world;
    private boolean grounded;
    private float hitRadius;
    private float spin;
    private float range, travelled;
    private boolean rangePassed;

    /**
     * One physics step, in order: acceleration towards targetVelocity, friction if grounded, then
     * the world's gravity and move against its solids (moveEntity), spin, range check, and bounds.
     */
    public void update(float delta) {
        velocity.x += (targetVelocity.x - velocity.x) * acceleration;
        if (grounded) {
            velocity.x *= 1 - friction;
        }
        grounded = false;
        float x = getX(), y = getY();
        if (world != null) {
            world.moveEntity(this, delta);
        } else {
            moveBy(velocity.x * delta, velocity.y * delta);
        }
        rotateBy(spin * delta);
        if (range > 0 && !rangePassed) {
            travelled += Vector2.len(getX() - x, getY() - y);
            if (travelled > range) {
                rangePassed = true;
                onOutOfRange();
            }
        }
        getBounds();
    }

    /** Called by BaseStage when the entity is added to it (world) or removed (null). */
    public void setWorld(BaseStage world) {
        this.world = world;
    }

    /** Sets the velocity from a speed and an angle in degrees, and restarts the range count. */
    public void setVelocity(float speed, float angleDeg) {
        velocity.set(speed, 0).setAngleDeg(angleDeg);
        travelled = 0;
        rangePassed = false;
    }

    public void setVelocityX(float x) {
        velocity.x = x;
    }

    public void setVelocityY(float y) {
        velocity.y = y;
    }

    /** Spins the entity at degPerSec degrees per second. */
    public void setSpin(float degPerSec) {
        spin = degPerSec;
    }

    /** Makes the collision box a 2r x 2r square centred on the entity (0 = the entity's size). */
    public void setHitInset(float r) {
        hitRadius = r;
    }

    /** Calls onOutOfRange() once the entity has travelled dist since the last setVelocity (0 = never). */
    public void setRange(float dist) {
        range = dist;
        travelled = 0;
        rangePassed = false;
    }

    /** Called once when the entity has travelled past its range. */
    public void onOutOfRange() {
    }

    /** Same as setting noCollision. */
    public void setNoClip(boolean noClip) {
        noCollision = noClip;
    }

    /** True unless a floor (a solid in the gravity direction) stopped the last step. */
    public boolean isAirborne() {
        return !grounded;
    }

    /** Overrides the grounded state until the next step. */
    public void setGrounded(boolean grounded) {
        this.grounded = grounded;
    }

    /** The bottom edge. */
    public float getBaseY() {
        return getY() - getHeight() / 2;
    }

    /** The top edge. */
    @Override
    public float getTop() {
        return getY() + getHeight() / 2;
    }

    /** Refreshes bounds from the position and returns it. */
    public Rectangle getBounds() {
        if (hitRadius > 0) {
            return bounds.set(getX() - hitRadius, getY() - hitRadius, hitRadius * 2, hitRadius * 2);
        }
        return bounds.set(getX() - getWidth() / 2, getY() - getHeight() / 2, getWidth(), getHeight());
    }

    /** A solid stopped a horizontal move; velocity.x is already rebounded. */
    public void onCollide(DamageInfo other) {
    }

    /** A solid stopped a vertical move (floor or ceiling); velocity.y is already rebounded. */
    public void onLand(DamageInfo other) {
    }

    /** Also adopts the display's size while the entity has none. */
    @Override
    public void setDisplay(Actor display) {
        super.setDisplay(display);
        if (display != null && getWidth() == 0 && getHeight() == 0) {
            setSize(display.getWidth(), display.getHeight());
        }
    }
}
