/*
 * A shot whose look, size, damage, gravity and speed come from a type number. setType must run
 * first, because it creates the sprite and sets the physics values; launch then gives the shot a
 * horizontal velocity. Any collision fires event 1 and leaving range fires event 2. After either
 * event, the listener can read getTarget and getDamage.
 */
package game.level;

import krk.game.scene.AnimatedSprite;
import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class Projectile extends DamageInfo {
    /**
     * Holds the value last passed to setType, even when that value falls into the default branch.
     */
    private int type = 1;
    private float velocity;
    private DamageInfo target;
    private AnimatedSprite sprite;
    /**
     * Start at 5 and 450, but every setType branch overwrites damage and launchSpeed.
     */
    private float damage = 5;
    private int launchSpeed = 450;

    /**
     * Builds a new sprite on every call, replacing the current display.
     */
    public void setType(int type) {
        this.type = type;

        // Types 2 and 3 fall at a tenth of normal gravity and only type 2 bounces; type 4 and the
        // default ignore gravity. Damage is 2 for type 2, 5 for type 3, 8 for type 4 and 2
        // otherwise.
        switch (type) {
            case 2:
                sprite = new AnimatedSprite(
                    MainGame.atlas.findRegion("bullet2"), 60, 60);
                setSize(20, 20);
                setDisplay(sprite);
                sprite.setFrameRate(12);
                sprite.playRange(0, 3, true);
                setHitInset(7f);
                gravityScale = 0.10f;
                this.damage = 2;
                this.bounce = 1;
                acceleration = 0;
                friction = 0;
                noGravity = false;
                launchSpeed = 550;
                break;
            case 3:
                sprite = new AnimatedSprite(
                    MainGame.atlas.findRegion("bullet3"), 75, 75);
                setSize(40, 40);
                setDisplay(sprite);
                sprite.setFrameRate(12);
                sprite.playRange(0, 7, true);
                setHitInset(9f);
                gravityScale = 0.10f;
                this.damage = 5;
                this.bounce = 0;
                acceleration = 0;
                friction = 0;
                noGravity = false;
                launchSpeed = 450;
                break;
            case 4:
                sprite = new AnimatedSprite(
                    MainGame.atlas.findRegion("bulletcat1"), 100, 100);
                setSize(30, 30);
                setDisplay(sprite);
                sprite.setFrameRate(12);
                // Holds the first three images for two ticks and the last two for three ticks, for
                // a ten-tick loop.
                sprite.play(new int[] {
                    0, 0, 1, 1, 2, 2, 2, 3, 3, 3},
                    true);
                setHitInset(7f);
                gravityScale = 0.10f;
                this.damage = 8;
                this.bounce = 0;
                acceleration = 0;
                friction = 0;
                noGravity = true;
                launchSpeed = 350;
                break;
            // Any type other than 2, 3 or 4, including the initial 1, gets the dart, whose launch
            // speed of 650 is the fastest.
            default:
                sprite = new AnimatedSprite(
                    MainGame.atlas.findRegion("bullet_dart"), 21, 21);
                setSize(21, 21);
                setDisplay(sprite);
                sprite.setFrameRate(12);
                sprite.playRange(0, 3, true);
                setHitInset(7f);
                gravityScale = 0.10f;
                this.damage = 2;
                this.bounce = 0;
                acceleration = 0;
                friction = 0;
                noGravity = true;
                launchSpeed = 650;
        }
    }

    /**
     * Horizontal velocity is launchSpeed, with its sign set by direction. A dart launched left gets
     * -650.
     */
    public void launch(boolean right) {
        // Clearing both axes first drops any vertical velocity left from an earlier flight.
        setVelocity(0, 0);

        if (right)
            velocity = launchSpeed;
        else
            velocity = -launchSpeed;

        setVelocityX(velocity);
    }

    @Override
    public void onCollide(DamageInfo info) {
        // Only a BrickBlock is recorded; a later hit on anything else leaves the earlier target in
        // place instead of clearing it.
        if (info instanceof BrickBlock) {
            target = info;
        }

        // Fires for every collision, brick or not.
        fire(new GameEvent(1));
    }

    @Override
    public void onOutOfRange() {
        fire(new GameEvent(2));
    }

    public int getType() {
        return type;
    }

    public DamageInfo getTarget() {
        return target;
    }

    public float getDamage() {
        return damage;
    }
}
