/*
 * Builds and runs one platformer level on a BaseStage. The constructor first lets a subclass set
 * the TMX path and background images, then places the parallax images, loads the Tiled map into
 * collision boxes, bricks, entities and tile layers, and lays out the HUD and touch controls.
 * While state is 1, each update merges key flags with the joystick and buttons into hero input and
 * scrolls the background layers. The base stage reports contacts to onCollision, which sorts them
 * by type into pickup, projectile, box and enemy-versus-enemy handlers; these change the score,
 * coin and bullet counters and then call refreshHud. Pausing, reaching the flag, failing and
 * completing the level move state among 1, 2 and 3 and freeze or unfreeze the stage, while pools
 * for coins, bullets, explosions, debris and fireball bursts are shared with listener classes
 * built around this level.
 */
package game.level;

import java.util.Iterator;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

import krk.app.ActionListener;
import krk.engine.game.base.BaseStage;
import krk.game.engine.actors.DamageInfo;
import krk.engine.game.render.TileLayer;
import app.ui.Joystick;
import app.ui.PushButton;
import game.enemy.Ant;
import game.enemy.Bat;
import game.enemy.Chaser;
import game.enemy.Crab;
import game.enemy.Dino;
import game.enemy.Enemy;
import game.enemy.FastSnake;
import game.enemy.FireBreath;
import game.enemy.KnightBoss;
import game.enemy.Monster;
import game.enemy.Penguin;
import game.enemy.Pterosaur;
import game.enemy.RobotEnemy;
import game.enemy.Saw;
import game.enemy.SoulHarvesterBoss;
import game.enemy.Snake;
import game.enemy.Spike;
import game.enemy.Zombie;
import app.hud.BossHealthBar;
import app.hud.BulletCounter;
import app.hud.CoinCounter;
import app.hud.LevelLabel;
import app.hud.PowerShieldLabel;
import app.hud.PlayerHealthBar;
import app.hud.ScoreLabel;
import app.hud.SilverCoinCounter;

/**
 * Subclasses hook in at two points: setupBackground, which runs first in the constructor, and
 * loadUnknownObject, which receives each entity-layer object whose name matches no branch in
 * loadEntities.
 */
public class GameLevel extends BaseStage {
    /**
     * Static, so every new GameLevel replaces it. It is built fully transparent in the
     * constructor.
     */
    public static GoldCoin hiddenCoin = null;
    /**
     * These form two scrolling pairs: nearLeft with bgLayerRight, and bgLayerLeft with
     * bgLayerRightBack. scrollNearLayers moves both pairs and shows or hides them with
     * windBlowing.
     */
    protected Image bgLayerLeft, bgLayerRight, bgLayerRightBack;
    /**
     * levelHeight and levelWidth are pixel sizes (tiles times tile size) set in loadLevel. The
     * camera bounds and the off-level walls and ceiling are built from them.
     */
    public int levelHeight;
    public int levelWidth;
    /**
     * This must be set by setupBackground, or the constructor throws before loading anything.
     */
    protected String tmxPath;
    /**
     * Set by a "flag" map object or by spawnFlag. onPickup compares the touched entity with this
     * field by identity, so only the latest flag counts.
     */
    private Flag flag;

    /**
     * Held-key flags. keyDown sets them and keyUp clears them, and update ORs each one with its
     * on-screen control.
     */
    private boolean firePressed;
    private boolean jumpPressed;
    private boolean leftPressed;
    private boolean rightPressed;
    /**
     * mapHeight and mapWidth are counts of tiles read from the map properties, not pixels.
     */
    private int mapHeight;
    private int mapWidth;

    /**
     * fireBullet lowers this by one per shot and ValuePowerup pickups raise it. refreshHud shows
     * the bullet button only while it is above zero.
     */
    private int bulletCount;
    private int goldCoinCount;
    private int silverCoinCount;

    /**
     * Created only when pauseGame is asked to show a dialog. resumeLevel removes it only if it is
     * non-null.
     */
    PauseDialog pauseDialog;
    private int score;
    private int tileHeight;
    private int tileWidth;

    /**
     * Created by the "hero" object in loadEntities. The constructor throws if the map has none, so
     * every later method can dereference it.
     */
    public Hero2 hero;

    /**
     * scrollSky slides this pair left and snaps it back to its start layout.
     */
    protected Image skyLeft, skyRight;
    protected Image bossBgLeft, bossBgRight;

    /**
     * Three tiles of the far layer, laid out as farBack, farLeft, farRight from left to right.
     * They scroll only while left or right input is held.
     */
    protected Image farLeft, farRight, farBack;

    protected Image nearLeft;
    /**
     * fireBullet attaches this to each pooled bullet and removeProjectile detaches it before the
     * bullet is freed.
     */
    private ActionListener projectileListener = new ProjectileListener(this);
    /**
     * Runs from 0 to 3 through upgradeWeapon. It becomes the bullet type unless the hero is in
     * form 2, and hitEnemy reads it when a Monster is hit.
     */
    int weaponLevel = 0;
    /**
     * Attached to every enemy built in loadEntities and to both snakes a FastSnake splits into.
     */
    public ActionListener enemyListener = new EnemyListener(this);

    protected String levelName = "";

    ActionListener fireballListener = new FireballListener(this);
    private ActionListener flagListener = new FlagListener(this);

    /**
     * Toggled by each DonutPowerup pickup. gravityFlipped is toggled together with the sign of
     * gravity.y when a CupcakePowerup is picked up, so the two stay in step.
     */
    public boolean donutFlipped = false;
    public boolean gravityFlipped = false;

    /**
     * Attached only to the hero, when it is created in loadEntities.
     */
    private ActionListener heroListener = new HeroDeathListener(this);

    /**
     * Flipped by update each time weatherTimer runs out. It decides whether the near layers are
     * visible; they keep moving while hidden.
     */
    private boolean windBlowing = true;

    /**
     * Each pool is built around this level, and callers cast obtain() to the concrete type the
     * pool makes: Explosion, Projectile, GoldCoin, Debris or FireballExplosion.
     */
    Pool explosionPool = new ExplosionPool(this);
    private Pool bulletPool = new ProjectilePool(this);
    Pool coinPool = new CoinPool(this);
    Pool debrisPool = new DebrisPool(this);
    Pool poofPool = new FireballExplosionPool(this);
    /**
     * Counts down by one per running update call, not per second.
     */
    private int weatherTimer = 6000;
    /**
     * Pixels per second for the sky. The far layer uses a fifth of it (10 at the default 50).
     */
    private int scrollSpeed = 50;

    /**
     * Shown by the level banner and used as the key for unlocking and best score in completeLevel.
     */
    public int levelId;
    private PlayerHealthBar healthHud;
    private BossHealthBar bossHealthBar;
    private CoinCounter coinHud;
    private BulletCounter bulletHud;
    private SilverCoinCounter silverHud;
    private ScoreLabel scoreHud;

    /**
     * Public so other classes can reach it. Within this level it appears when a CatPowerup is
     * touched with too few silver coins.
     */
    public PowerShieldLabel messageLabel;

    private LevelLabel levelBanner;

    /**
     * The joystick and the two push buttons are read every running update, alongside the keyboard
     * flags.
     */
    private Joystick joystick;
    private PushButton jumpButton;
    private PushButton bulletButton;

    // 1 running, 2 level completed, 3 paused
    protected int state;


    /**
     * The order of steps matters. setupBackground must supply tmxPath and the images, loadLevel
     * must create the hero before the camera follows it, and refreshHud can run only once every
     * HUD widget and the bullet button exist.
     */
    public GameLevel(int levelId) {
        this.levelId = levelId;

        // The only overridable call made before the tmxPath check.
        setupBackground();

        // Subclass field initialisers run only after this constructor returns. tmxPath and the
        // background images must therefore already be set by setupBackground, the only overridable call
        // made before this check.
        if (tmxPath == null) { throw new Error("TMX file not defined yet !!!"); }

        // background
        if (skyLeft != null) {
            // Top-aligns the sky with the view.
            skyLeft.setPosition(0, getViewHeight() - skyLeft.getHeight());
            addLayer(skyLeft, false, false);
        }
        if (skyRight != null) {
            // Placed one pixel short of skyLeft's width so the pair overlaps and leaves no gap.
            // This reads skyLeft, so skyRight expects skyLeft to be set too.
            skyRight.setPosition(skyLeft.getWidth() - 1, getViewHeight() - skyRight.getHeight());
            addLayer(skyRight, false, false);
        }

        // make far background
        if (farLeft != null) {
            farLeft.setPosition(0, 0);
            addLayer(farLeft, true, false);
        }
        if (farRight != null) {
            // farRight sits one width to the right and farBack one width to the left, so the three
            // images cover x from -w to 2w when they share width w.
            farRight.setPosition(farRight.getWidth(), 0);
            addLayer(farRight, true, false);
        }

        // front back layer
        if (farBack != null) {
            farBack.setPosition(-farBack.getWidth(), 0);
            addLayer(farBack, true, false);
        }


        // A single step with delta 1 moves the far images left by scrollSpeed / 5 = 10 pixels,
        // unless farRight already sits within 10 pixels of x = 0.
        scrollBackground(1);

        if (nearLeft != null) {
            // nearLeft and bgLayerRight go in with addActor, while the other background images use
            // addLayer.
            nearLeft.setPosition(0, getViewHeight() - nearLeft.getHeight());
            addActor(nearLeft);
        }
        if (bgLayerRight != null) {
            // Laid out to the right of nearLeft, using nearLeft's width.
            bgLayerRight.setPosition(nearLeft.getWidth(), getViewHeight() - bgLayerRight.getHeight());
            addActor(bgLayerRight);
        }

        if (bgLayerLeft != null) {
            bgLayerLeft.setPosition(0, getViewHeight() - bgLayerLeft.getHeight());
            addLayer(bgLayerLeft, false, false);
        }

        if (bgLayerRightBack != null) {
            bgLayerRightBack.setPosition(bgLayerLeft.getWidth(), getViewHeight() - bgLayerRightBack.getHeight());
            addLayer(bgLayerRightBack, false, false);
        }

        // load basic stuff
        hiddenCoin = new GoldCoin();
        // A new coin is made for every level and then made fully transparent (alpha 0) below, so
        // it is on the stage but invisible.
        hiddenCoin.reset();
        addActor(hiddenCoin);

        hiddenCoin.setColor(1, 1, 1, 0.0F);

        // Reads the TMX map, creates every entity and sets levelWidth and levelHeight, which are
        // used by the camera bounds below.
        loadLevel();
        if (hero == null) { throw new Error("hero not defined yet in tmx file !!!"); }
        // add player
        stage.addActor(hero);

        // camera follows the hero within the level bounds
        cameraController.follow(hero);
        // The camera is kept within the level's pixel rectangle, from (0,0) to (levelWidth,
        // levelHeight).
        cameraController.setBounds(new Rectangle(0, 0, levelWidth, levelHeight));

        healthHud = new PlayerHealthBar();
        addActor(healthHud);
        healthHud.setX(10);
        // Top-left corner with a 10-pixel margin from the left and top edges.
        healthHud.setY(getViewHeight() - healthHud.getHeight() - 10);
        bossHealthBar = new BossHealthBar();
        addActor(bossHealthBar);
        bossHealthBar.setX(10);
        // Placed 4.4 of its own heights below the top (plus 10 pixels) and hidden until
        // setBossBarVisible shows it.
        bossHealthBar.setY(getViewHeight() - bossHealthBar.getHeight() * 4.4f - 10);
        bossHealthBar.setVisible(false);
        coinHud = new CoinCounter();

        addActor(coinHud);
        // The coin, bullet and silver counters run left to right, each 50 pixels past the previous
        // one's right edge. The bullet counter is lifted 5 pixels above the coin counter's y.
        coinHud.setX(healthHud.getRight() + 50);
        coinHud.setY(getViewHeight() - coinHud.getHeight() - 10);
        bulletHud = new BulletCounter();
        addActor(bulletHud);
        bulletHud.setX(coinHud.getRight() + 50);
        bulletHud.setY(coinHud.getY() + 5);
        silverHud = new SilverCoinCounter();

        addActor(silverHud);
        silverHud.setX(bulletHud.getRight() + 50);
        silverHud.setY(getViewHeight() - silverHud.getHeight() - 10);
        scoreHud = new ScoreLabel();
        addActor(scoreHud);
        // Right-aligned with the view and 20 pixels below the top.
        scoreHud.setX(getViewWidth() - scoreHud.getWidth());
        scoreHud.setY(getViewHeight() - scoreHud.getHeight() - 20);
        messageLabel = new PowerShieldLabel();
        addActor(messageLabel);
        center(messageLabel, true, true);

        // This overrides the x set by center: the left edge goes to half the view width minus a
        // quarter of the label width. For example, an 800-wide view and a 200-wide label give x =
        // 350.
        messageLabel.setX(getViewWidth() / 2 - (messageLabel.getWidth() / 4));
        messageLabel.setVisible(false);
        levelBanner = new LevelLabel();
        addActor(levelBanner);
        levelBanner.setX(getViewWidth() / 2 - (levelBanner.getWidth() / 4));
        // The banner sits near the bottom of the view, its own height plus 20 pixels above y = 0.
        levelBanner.setY(levelBanner.getHeight() + 20);
        levelBanner.setLevel(levelId);
        levelBanner.setVisible(true);
        // The same scale is given to the joystick and both push buttons.
        float buttonScale = scaleUi(10);
        joystick = new Joystick(buttonScale);
        addActor(joystick);
        joystick.setPosition(15, 15);

        jumpButton = new PushButton(new Image(MainGame.atlas.findRegion("jump")), new Image(MainGame.atlas.findRegion(
                "jump_down")), buttonScale);
        bulletButton = new PushButton(new Image(MainGame.atlas.findRegion("bullet_btn")), new Image(MainGame.atlas
                .findRegion("bullet_btn_down")), buttonScale);
        // Bottom-right with a 15-pixel margin. The bullet button goes to its left with a gap of
        // 0.4 of its own width. For example, an 800 view and 100-wide buttons give x = 685 and x =
        // 545.
        jumpButton.setPosition(getViewWidth() - jumpButton.getWidth() - 15, 15);
        addActor(jumpButton);
        bulletButton.setPosition(jumpButton.getX() - bulletButton.getWidth() - 0.4f * bulletButton.getWidth(), 15);
        addActor(bulletButton);

        // Runs once so the counters, the health bar and the bullet button's visibility start out
        // matching the loaded state.
        refreshHud();

        // Set to running only after all setup, since update does nothing while state is not 1 or
        // 2.
        state = 1;
    }

    /**
     * Each object in the "brick" layer becomes a BrickBlock at the rectangle's centre. The cast
     * expects every object there to be a RectangleMapObject and throws ClassCastException
     * otherwise.
     */
    private void loadBricks(MapObjects objects) {
        Iterator<MapObject> it = objects.iterator();
        while (it.hasNext()) {
            MapObject object = it.next();
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            BrickBlock brick = new BrickBlock(rect);
            brick.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
            addEntity(brick, true);
        }
    }

    /**
     * Does nothing unless the enemy reports itself dead. A dead enemy adds its score value, which
     * also floats as text 30 pixels above it.
     */
    private void awardKill(Enemy e) {
        if (e.isDead()) {
            score += e.getScoreValue();
            refreshHud();
            showMessage(String.valueOf(e.getScoreValue()), e.getX(), e.getY() + 30);
            // a fast snake splits into two snakes
            if (e instanceof FastSnake) {
                Rectangle r = e.getBounds();
                MainGame.musicManager.playSound("wind");

                // The two snakes are centred horizontally on the old bounds with their bottoms at
                // its bottom. Only s1 is turned around, so the pair sets off in opposite
                // directions when Snake starts with one fixed heading.
                Snake s1 = new Snake();
                s1.setX(r.x + (r.width - s1.getWidth()) / 2);
                s1.setY(r.y + s1.getHeight() / 2);
                addEntity(s1);
                s1.turnAround();
                s1.addListener(enemyListener);

                Snake s2 = new Snake();
                s2.setX(r.x + (r.width - s2.getWidth()) / 2);
                s2.setY(r.y + s2.getHeight() / 2);
                addEntity(s2);
                s2.addListener(enemyListener);
            }
        }
    }

    /**
     * A chasing Chaser defeats whatever it touches. Otherwise the two enemies turn so they stop
     * walking into each other. Example: a on the left moving right and b moving left both turn;
     * with b moving right or still only a turns; with a moving left only b turns if b also moves
     * left.
     */
    private void collideEnemies(Enemy a, Enemy b) {

        if (a instanceof Chaser && ((Chaser) a).isChasing()) {
            collideChaser((Chaser) a, b);
            MainGame.musicManager.playSound("hit2");
        } else if (b instanceof Chaser && ((Chaser) b).isChasing()) {
            collideChaser((Chaser) b, a);
            MainGame.musicManager.playSound("hit2");
        } else {

            // determine who's who
            if (a.getX() < b.getX()) {
                if (a.velocity.x > 0) {
                    if (b.velocity.x < 0) {
                        a.turnAround();
                        b.turnAround();
                    } else {
                        a.turnAround();
                    }
                } else {
                    if (b.velocity.x < 0) {
                        b.turnAround();
                    }
                }
            } else {
                // Mirror case for b on the left or at equal x. Here a turns only when it moves
                // left toward b, and b turns when it moves right.
                if (b.velocity.x > 0) {
                    if (a.velocity.x < 0) {
                        a.turnAround();
                        b.turnAround();
                    } else {
                        b.turnAround();
                    }
                } else if (a.velocity.x < 0) {
                    a.turnAround();
                }
            }
        }
    }

    /**
     * Skips enemies that are already dead. isChasing is read after b.onDefeat, so a is defeated as
     * well only if b still reports chasing after its own defeat. Score goes to a before b.
     */
    private void collideChaser(Chaser a, Enemy b) {
        if (!b.isDead()) {
            if (b instanceof Chaser) {
                b.onDefeat(a);
                Chaser c = (Chaser) b;
                if (c.isChasing()) {
                    a.onDefeat(c);
                    awardKill(a);
                }
            } else {
                b.onDefeat(a);
            }
            awardKill(b);
        }
    }

    private void explodeProjectile(Projectile a) {
        // Always with an explosion. removeProjectile handles the pool and listener.
        removeProjectile(a, true);
    }

    /**
     * Every box throws 8 debris pieces within ±30 pixels of its centre, then gives a reward by
     * type and is removed last. Type values other than 1 to 4 give debris only.
     */
    private void openIconBox(Projectile a, IconBox b) {

        MainGame.musicManager.playSound("coin");
        for (int i = 8; i > 0; i--) {
            Debris bb = (Debris) debrisPool.obtain();
            bb.setPosition((float) (b.getX() + Math.random() * 60 - 30), (float) (b.getY() + Math.random() * 60 - 30));
            bb.launch();
            addEntity(bb);
            bb.addListener(new DebrisListener(this, bb));
        }

        if (b.getBoxType() == 1) {
            // Math.random() * 10 truncates to 0 to 9, so box type 1 gives 3 to 12 coins, each
            // scattered within ±40 pixels and collected at once.
            int number = (int) (Math.random() * 10) + 3;
            for (int i = 0; i < number; i++) {
                GoldCoin c = (GoldCoin) coinPool.obtain();
                c.setPosition((float) (b.getX() + Math.random() * 80 - 40), (float) (b.getY() + Math.random() * 80 - 40));
                addEntity(c);
                c.collect();
            }
        }
        if (b.getBoxType() == 3) {
            FlowerPowerup sup = new FlowerPowerup();
            sup.setX(b.getX());
            sup.setY(b.getY());
            sup.setVelocityY(90);
            addEntity(sup);
        }
        if (b.getBoxType() == 4) {
            HeartPowerup st = new HeartPowerup();
            st.setX(b.getX());
            st.setY(b.getY());
            addEntity(st);
            st.activate();
        }
        if (b.getBoxType() == 2) {
            // Type 2 holds a ValuePowerup worth 20 to 49 bullets (0 to 29 plus 20). It falls under
            // gravity after starting upward at 70.
            ValuePowerup ballon = new ValuePowerup((int) (Math.random() * 30) + 20);
            ballon.setX(b.getX());
            ballon.setY(b.getY());
            ballon.setNoGravity(false);
            addEntity(ballon);
            ballon.setVelocityY(70);
        }
        removeEntity(b);
    }

    /**
     * The projectile explodes before the hit is resolved. Monsters resist: type-4 bullets hit when
     * a roll in [0,100) is above 20, which is 80%; with weaponLevel 3 a hit needs a roll above 40,
     * which is 60%; otherwise a Monster takes no damage. All other enemies take the damage every
     * time.
     */
    private void hitEnemy(Projectile a, Enemy b) {

        explodeProjectile(a);
        if (b instanceof Monster && a.getType() == 4) {
            double flip = Math.random() * 100;
            if (flip > 20) {
                b.takeDamage(a);
                showColoredMessage(" -" + (int) a.getDamage(), b.getX(), b.getY() + 30, 1, Color.RED);

                awardKill(b);
                MainGame.musicManager.playSound("hit2");

            } else {
                showMessage(" Dodge ", b.getX(), b.getY() + 30, 1);
            }
        } else if (b instanceof Monster && weaponLevel != 3) {
            MainGame.musicManager.playSound("boost");
            double flip = Math.random() * 100;
            if (flip > 50) {
                showMessage(" Dodge ", b.getX(), b.getY() + 30, 1);
            } else {
                showMessage(" Immune ", b.getX(), b.getY() + 30, 1);
            }
            MainGame.musicManager.playSound("hit4");

        } else if (b instanceof Monster && weaponLevel == 3) {
            double flip = Math.random() * 100;
            if (flip > 40) {
                b.takeDamage(a);
                showColoredMessage(" -" + (int) a.getDamage(), b.getX(), b.getY() + 30, 1, Color.RED);

                awardKill(b);
                MainGame.musicManager.playSound("hit2");
            } else {
                showMessage(" Dodge ", b.getX(), b.getY() + 30, 1);
            }

        } else {
            b.takeDamage(a);
            showColoredMessage(" -" + (int) a.getDamage(), b.getX(), b.getY() + 30, 1, Color.RED);

            awardKill(b);
            MainGame.musicManager.playSound("hit2");
        }
    }

    /**
     * The projectile is not removed, so one shot can collect a coin and go on to other targets.
     */
    private void collectCoinByProjectile(Projectile a, GoldCoin b) {

        MainGame.musicManager.playSound("coin");
        b.collect();
    }

    /**
     * The listener is detached before the bullet returns to the pool, so a reused bullet does not
     * end up with two listeners when fireBullet attaches it again.
     */
    void removeProjectile(Projectile a, boolean withExplosion) {
        removeEntity(a);
        a.removeListener(projectileListener);

        bulletPool.free(a);

        if (withExplosion) {
            // The explosion uses the bullet's coordinates as read after it went back to the pool.
            Explosion b = (Explosion) explosionPool.obtain();
            addEntity(b);
            b.setPosition(a.getX(), a.getY());
            b.startAnimation();
        }
    }

    /**
     * A pooled burst placed where the fireball is.
     */
    void spawnPoof(Fireball b) {
        FireballExplosion e = (FireballExplosion) poofPool.obtain();
        e.setPosition(b.getX(), b.getY());
        addEntity(e);
        e.play();
    }

    /**
     * Each object's name picks what to build. Items use setPosition at the rectangle's centre,
     * while enemies are centred horizontally and rest on the rectangle's bottom. A missing name,
     * or a missing property that a branch parses, throws NullPointerException.
     */
    private void loadEntities(MapObjects objects) {
        Iterator<MapObject> it = objects.iterator();
        while (it.hasNext()) {
            MapObject object = it.next();
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            String name = object.getName();
            if (name.equals("hero")) {
                hero = new Hero2(this);
                hero.setForm(1);
                // The x is centred on the rectangle and the y is lifted by half the hero's height
                // from the rectangle's bottom.
                hero.setPosition(rect.x + rect.width / 2, rect.y + hero.getHeight() / 2);
                addEntity(hero);
                hero.addListener(heroListener);
            } else if (name.equals("coin")) {
                GoldCoin c = (GoldCoin) coinPool.obtain();
                c.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(c);
                c.animate();
            } else if (name.equals("heart")) {
                HeartPowerup st = new HeartPowerup();
                st.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(st);
                st.activate();
            } else if (name.equals("floating_platform")) {
                MovingPlatform m = new MovingPlatform();
                m.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(m);
                // The "direction" property is the mode. onPickup acts on modes 1 and 2.
                m.setMode(Integer.parseInt(object.getProperties().get("direction").toString()));
                m.reset();
            } else if (name.equals("breathe_fire")) {
                FireBreath b = new FireBreath();
                b.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(b);
                // start runs before the direction is applied.
                b.start();
                b.setDirection(Integer.parseInt(object.getProperties().get("direction").toString()));
            } else if (name.equals("spike")) {
                Spike spike = new Spike();
                spike.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(spike);
                spike.activate();
            } else if (name.equals("saw")) {
                Saw saw = new Saw();
                saw.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(saw);
                saw.restart();
            } else if (name.equals("wind")) {
                WindZone wind = new WindZone();
                wind.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(wind);
                wind.reset();
                // toX and toY become the teleport target that onPickup moves the hero to.
                wind.setTargetX(Integer.parseInt(object.getProperties().get("toX").toString()));
                wind.setTargetY(Integer.parseInt(object.getProperties().get("toY").toString()));
            } else if (name.equals("mystery")) {
                QuestionBlock b = new QuestionBlock(this, rect);
                b.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                addEntity(b, false);
                // Each property is optional. For coins and bullets the value is used; for star,
                // heart and doublejump only its presence counts.
                if (object.getProperties().get("coins") != null) {
                    b.setCoins(Integer.valueOf(object.getProperties().get("coins").toString()));
                }
                if (object.getProperties().get("bullets") != null) {
                    b.setPowerValue(Integer.valueOf(object.getProperties().get("bullets").toString()));
                }
                if (object.getProperties().get("star") != null) {
                    b.enableFlower();
                }
                if (object.getProperties().get("heart") != null) {
                    b.enableHeart();
                }
                if (object.getProperties().get("doublejump") != null) {
                    b.setHasPowerup(true);
                }
            } else if (name.equals("powerup_cat")) {
                CatPowerup sp = new CatPowerup(1);
                sp.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                sp.setNoGravity(true);
                addEntity(sp);
            } else if (name.equals("unstable_platform")) {
                CrumblingPlatform cp = new CrumblingPlatform(this, rect);
                cp.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                cp.setNoGravity(true);
                addEntity(cp);
            } else if (name.equals("coin_diamond")) {
                SilverCoin sc = new SilverCoin(1);
                sc.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                sc.setNoGravity(true);
                addEntity(sc);
            } else if (name.equals("bullet_stock")) {
                ValuePowerup stuff = new ValuePowerup(Integer.valueOf(object.getProperties().get("amount").toString
                        ()));
                stuff.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                stuff.setNoGravity(true);
                addEntity(stuff);

            } else if (name.equals("flip_updown")) {
                CupcakePowerup cp = new CupcakePowerup();
                cp.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                cp.setNoGravity(true);
                addEntity(cp);
            } else if (name.equals("flip_leftright")) {
                DonutPowerup cp = new DonutPowerup();
                cp.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                cp.setNoGravity(true);
                addEntity(cp);
            } else if (name.equals("spring_mushroom")) {
                MushroomEnemy mp = new MushroomEnemy();
                mp.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                mp.setNoGravity(true);
                // onPickup reacts to variants 1 to 4 of the "direction" value.
                mp.setVariant(Integer.parseInt(object.getProperties().get("direction").toString()));
                addEntity(mp);
            } else if (name.equals("item_torch")) {
                TorchItem ok = new TorchItem();
                ok.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                ok.setNoGravity(true);
                addEntity(ok);

            } else if (name.equals("box_icons")) {
                IconBox box = new IconBox();
                box.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                box.setNoGravity(true);
                // box_type selects the reward in openIconBox (1 to 4).
                box.setBoxType(Integer.parseInt(object.getProperties().get("box_type").toString()));
                addEntity(box);

            } else if (name.equals("item_candler")) {
                CandleItem ok = new CandleItem();
                ok.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
                ok.setNoGravity(true);
                addEntity(ok);

            } else if (name.equals("flag")) {
                flag = new Flag();
                // Unlike items, the flag takes the rectangle's left x rather than its centre, and
                // its y is half its height above the bottom, less 2 pixels.
                flag.setX(rect.x);
                flag.setY(rect.y + flag.getHeight() / 2 - 2);
                addEntity(flag);
                flag.addListener(flagListener);
            } else if (name.equals("enemy_ant")) {
                Ant ant = new Ant();
                // For example, a rectangle at x 100 that is 64 wide and a 32-wide ant give x = 100
                // + 16 = 116.
                ant.setX(rect.x + (rect.width - ant.getWidth()) / 2);
                ant.setY(rect.y + ant.getHeight() / 2);
                addEntity(ant);
                ant.addListener(enemyListener);
            } else if (name.equals("enemy_crab")) {
                Crab b = new Crab();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_snake")) {
                Snake b = new Snake();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_snake2")) {
                FastSnake b = new FastSnake();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_pterosaur")) {
                Pterosaur b = new Pterosaur();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_pterosaur")) {
                Pterosaur b = new Pterosaur();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_subboss")) {
                KnightBoss b = new KnightBoss();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                // setTarget gets whatever hero holds at this point, so the "hero" object has to
                // come earlier in the entity layer for the target to be non-null. This applies to
                // every enemy that receives setTarget here.
                b.setTarget(hero);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_subboss_robot")) {
                RobotEnemy r = new RobotEnemy();
                r.setX(rect.x + (rect.width - r.getWidth()) / 2);
                r.setY(rect.y + r.getHeight() / 2);
                r.setTarget(hero);
                addEntity(r);
                r.addListener(enemyListener);
            } else if (name.equals("enemy_boss_monster3")) {
                // This boss is the only enemy here built with a reference to the level.
                SoulHarvesterBoss sharv = new SoulHarvesterBoss(this);
                sharv.setX(rect.x + (rect.width - sharv.getWidth()) / 2);
                sharv.setY(rect.y + sharv.getHeight() / 2);
                sharv.setTarget(hero);
                addEntity(sharv);
                sharv.addListener(enemyListener);

            } else if (name.equals("enemy_bat")) {
                Bat bat = new Bat();
                bat.setX(rect.x + (rect.width - bat.getWidth()) / 2);
                bat.setY(rect.y + bat.getHeight() / 2);
                bat.setTarget(hero);
                addEntity(bat);
                bat.addListener(enemyListener);

            } else if (name.equals("enemy_dinoorange")) {
                Dino dino = new Dino();
                dino.setX(rect.x + (rect.width - dino.getWidth()) / 2);
                dino.setY(rect.y + dino.getHeight() / 2);
                dino.setTarget(hero);
                addEntity(dino);
                dino.addListener(enemyListener);

            } else if (name.equals("enemy_zombie")) {
                Zombie zombie = new Zombie();
                zombie.setX(rect.x + (rect.width - zombie.getWidth()) / 2);
                zombie.setY(rect.y + zombie.getHeight() / 2);
                zombie.setTarget(hero);
                addEntity(zombie);
                zombie.addListener(enemyListener);
            } else if (name.equals("enemy_monster")) {
                Monster b = new Monster();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_penguin")) {
                Penguin b = new Penguin();
                b.setX(rect.x + (rect.width - b.getWidth()) / 2);
                b.setY(rect.y + b.getHeight() / 2);
                addEntity(b);
                b.addListener(enemyListener);
            } else if (name.equals("enemy_sliding")) {
                Chaser s = new Chaser();
                s.setX(rect.x + (rect.width - s.getWidth()) / 2);
                s.setY(rect.y + s.getHeight() / 2);
                addEntity(s);
                s.addListener(enemyListener);
            } else {
                // The hook for subclasses. By default, names that match no branch are ignored.
                loadUnknownObject(object);
            }
        }
    }

    /**
     * Each rectangle in the "fixed" layer becomes a plain DamageInfo with the same size, centred
     * on the rectangle.
     */
    private void loadFixedObjects(MapObjects objects) {
        Iterator<MapObject> it = objects.iterator();
        while (it.hasNext()) {
            MapObject object = it.next();
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            DamageInfo fixed = new DamageInfo();
            fixed.setSize(rect.width, rect.height);
            fixed.setPosition(rect.x + rect.width / 2, rect.y + rect.height / 2);
            addEntity(fixed, true);
        }
    }

    private void pauseGame(boolean showDialog) {
    	// Acts only while running, so it does nothing while paused or once the flag is reached.
    	if(state == 1){
    	    state = 3;
    	    freeze();
    		// Without a dialog, as for the P key, the stage is frozen but the music keeps playing
    		// and no screen change is requested.
    		if(showDialog)
    		{
            // pull up a dialog
    		pauseDialog = new PauseDialog();
            addActor(pauseDialog);
            center(pauseDialog, true, true);
            pauseDialog.setX(getViewWidth() / 5);
            pauseDialog.addListener(new PauseDialogListener(this));

            MainGame.musicManager.pauseMusic();
            changeScreen(103);
            }
    	}
    }

    /**
     * Reached only for contacts that involve the hero, and ignored once the hero is dead. Branches
     * go by the touched entity's type, and most of them call refreshHud to show the new counts.
     */
    private void onPickup(DamageInfo a) {

        if (!hero.isDead()) {
            if (a instanceof GoldCoin) {
                GoldCoin c = (GoldCoin) a;
                showMessage(" +1 Coin ", a.getX(), a.getY() + 30, 1);

                removeEntity(c);
                // A block coin's pop listener goes too, so that it cannot free the coin again.
                c.clearListeners();

                // Safe to recycle only after the listeners are cleared, because spawnCoinFromBlock
                // attaches a CoinPopListener to pooled coins.
                coinPool.free(c);

                goldCoinCount++;
                score += c.getValue();
                MainGame.musicManager.playSound("coin");
                refreshHud();
            } else if (a instanceof SilverCoin) {
                SilverCoin c = (SilverCoin) a;

                JumpEffect e = new JumpEffect();
                addEntity(e);
                // The effect sits half a width right of the coin and half a height below it.
                // SilverCoins are created with new, not pooled, so nothing is freed here.
                e.setPosition(a.getX() + a.getWidth() / 2, a.getY() - a.getHeight() / 2);
                e.playAnimation();

                silverCoinCount++;
                score += c.getValue();
                removeEntity(c);
                MainGame.musicManager.playSound("coin");
                refreshHud();
            } else if (a instanceof HeartPowerup) {
                showMessage(" +3 HP", a.getX(), a.getY() + 30, 1);

                HeartPowerup s = (HeartPowerup) a;

                removeEntity(s);
                score += s.getScore();
                // No upper limit is applied here; any cap is left to setHealth.
                hero.setHealth(hero.getHealth() + 3);
                MainGame.musicManager.playSound("eat");
                refreshHud();
            } else if (a instanceof CrumblingPlatform) {

                double flip = Math.random() * 100;
                // The Ooh/Ah text is random on every contact. The hero is lifted only while the
                // platform reports raised.
                if (flip > 50) {
                    showMessage(" Ooh! ", a.getX(), a.getY() + 30, 4);
                } else {
                    showMessage(" Ah! ", a.getX(), a.getY() + 30, 4);
                }

                CrumblingPlatform w = (CrumblingPlatform) a;
                if (w.isRaised()) {

                    MainGame.musicManager.playSound("monkey1");
                    hero.setY(w.getY() + hero.getHeight());
                    hero.setVelocityY(650);
                    hero.setBouncing(false);
                }
                refreshHud();
            } else if (a instanceof MovingPlatform) {

                MovingPlatform m = (MovingPlatform) a;

                // Mode 1 launches the hero upward at 1300 and marks it bouncing. Mode 2 sets it on
                // the platform and gives 650 upward, the same as a raised CrumblingPlatform.
                if (m.getMode() == 1) {
                    MainGame.musicManager.playSound("woo");
                    hero.setVelocityY(1300);
                    hero.setBouncing(true);
                }

                if (m.getMode() == 2) {
                    MainGame.musicManager.playSound("monkey1");
                    hero.setY(m.getY() + hero.getHeight());
                    hero.setVelocityY(650);
                    hero.setBouncing(false);
                }

            }else if (a instanceof WindZone) {


                WindZone wind = (WindZone) a;
                score += wind.getPoints();
                // Teleports the hero to the zone's target. Both coordinate labels are placed at
                // the same point and stay for 21.5 seconds.
                hero.setX(wind.getTargetX());
                hero.setY(wind.getTargetY());
                showMessage(" X, " + wind.getTargetX(), a.getX(), a.getY() + 30, 21.5f);
                showMessage(" Y, " + wind.getTargetY(), a.getX(), a.getY() + 30, 21.5f);
                MainGame.musicManager.playSound("wind");
                refreshHud();
            } else if (a instanceof FireBreath) {
                FireBreath w = (FireBreath) a;
                // The star state makes the hero immune to fire, spikes and saws alike.
                if (!hero.isStarred()) {
                    hero.onHit(w);
                    MainGame.musicManager.playSound("hit2");
                }

                refreshHud();
            } else if (a instanceof Spike) {
                Spike w = (Spike) a;
                if (!hero.isStarred()) {
                    hero.onHit(w);
                    MainGame.musicManager.playSound("hit2");
                }

                refreshHud();
            } else if (a instanceof Saw) {
                Saw w = (Saw) a;
                if (!hero.isStarred()) {
                    hero.onHit(w);
                    MainGame.musicManager.playSound("hit2");
                }

                refreshHud();
            } else if (a instanceof ValuePowerup) {

                ValuePowerup balloon = (ValuePowerup) a;
                removeEntity(balloon);
                bulletCount += balloon.getValue();
                refreshHud();

                // The upgrade happens before the message, so the first pickup (level 0 to 1) shows
                // only the count. From the second pickup on, including at the cap of 3, the text
                // shows "Upgrading Weapon".
                upgradeWeapon();
                if (weaponLevel > 1) {
                    showMessage(" Upgrading Weapon, " + String.valueOf(balloon.getValue()) + " Bullets", a.getX(), a
                            .getY() + 30, 1.5f);
                } else {
                    showMessage(String.valueOf(balloon.getValue()) + " Bullets", a.getX(), a.getY() + 30, 1);

                }
                MainGame.musicManager.playSound("bullet_pack");

            } else if (a instanceof CatPowerup) {
                refreshHud();
                // Needs 20 silver coins. For example, with 13 it shows "Need 7 more" and leaves
                // the cat in place to be touched again.
                if (silverCoinCount < 20) {
                    messageLabel.setMessage(" Need " + (20 - silverCoinCount) + " more silver coins!");
                    messageLabel.setVisible(true);
                } else {

                    // Form 2 makes fireBullet use bullet type 4.
                    hero.setForm(2);

                    showMessage(" Come on!Let's go!", a.getX(), a.getY() + 30, 1.5f);

                    MainGame.musicManager.playSound("callattack");

                    JumpEffect e = new JumpEffect();
                    addEntity(e);
                    e.setPosition(hero.getX(), hero.getY());
                    e.playAnimation();
                    removeEntity(a);
                }
            } else if (a instanceof DoubleJumpPowerup) {

                showMessage(" Enable Double Jump! ", a.getX(), a.getY() + 30, 1);

                removeEntity(a);
                hero.setDoubleJumpEnabled(true);

                MainGame.musicManager.playSound("rolling");
            } else {
                // These are separate ifs rather than else-ifs. After them, the flag and enemy
                // check runs for every type that reached this block.
                if (a instanceof FlowerPowerup) {

                    showMessage(" Power Shield ", a.getX(), a.getY() + 30, 3);

                    removeEntity(a);
                    hero.startStar();

                    MainGame.musicManager.playSound("star");
                }
                if (a instanceof CupcakePowerup) {

                    showMessage(" Delicious Cupcake! Gravity shifting! ", a.getX(), a.getY() + 30, 3);

                    removeEntity(a);
                    gravityFlipped = !gravityFlipped;
                    // The x component is forced to 0 and y changes sign, so each cupcake reverses
                    // vertical gravity.
                    gravity.set(0, -gravity.y);

                    MainGame.musicManager.playSound("rolling");
                    score += ((CupcakePowerup) a).getPoints();
                    refreshHud();
                }
                if (a instanceof DonutPowerup) {
                    showMessage(" Oh! I like donuts! ", a.getX(), a.getY() + 30, 3);

                    removeEntity(a);
                    donutFlipped = !donutFlipped;

                    MainGame.musicManager.playSound("wind");

                    score += ((DonutPowerup) a).getPoints();
                    refreshHud();
                }
                if (a instanceof MushroomEnemy) {

                    MushroomEnemy mush = (MushroomEnemy) a;

                    // Variants 3 and 4 push the hero left or right at 6000 with a small lift of
                    // 200. Variant 1 shoots it up at 6000 and variant 2 down at 6000. All four set
                    // the fall limit to 8000.
                    if (mush.getVariant() == 3) {
                        MainGame.musicManager.playSound("woo");
                        MainGame.musicManager.playSound("hitspring");
                        hero.setBouncing(true);
                        hero.setFallLimit(8000);
                        hero.setVelocityX(-6000);
                        hero.setVelocityY(200);
                    }
                    if (mush.getVariant() == 4) {
                        MainGame.musicManager.playSound("woo");
                        MainGame.musicManager.playSound("hitspring");
                        hero.setBouncing(true);
                        hero.setFallLimit(8000);
                        hero.setVelocityX(6000);
                        hero.setVelocityY(200);

                    }
                    if (mush.getVariant() == 1) {
                        MainGame.musicManager.playSound("woo");
                        MainGame.musicManager.playSound("hitspring");
                        hero.setBouncing(true);
                        hero.setFallLimit(8000);
                        hero.setVelocityY(6000);
                    }
                    if (mush.getVariant() == 2) {
                        MainGame.musicManager.playSound("woo");
                        MainGame.musicManager.playSound("hitspring");
                        hero.setBouncing(true);
                        hero.setFallLimit(8000);
                        hero.setVelocityY(-6000);

                    }
                }
                if (a == flag) {
                    // reachFlag runs only while the flag reports not lowered. Since reachFlag
                    // lowers it, repeated contacts score once, as long as lower() makes isLowered
                    // true.
                    if (!flag.isLowered()) {
                        reachFlag();
                    }
                } else if (a instanceof Enemy && !((Enemy) a).isDead()) {
                    // While starred the hero deals 100 contact damage to any enemy except
                    // SoulHarvesterBoss. This path does not call awardKill.
                    if (hero.isStarred()) {
                        Enemy enemy = (Enemy) a;
                        if (!(enemy instanceof SoulHarvesterBoss)) {
                            enemy.takeContactDamage(hero, 100);
                        }
                    } else if (hero.velocity.y < -10 && hero.getBaseY() > a.getY()) {
                        // landing on an enemy from above
                        Enemy enemy = (Enemy) a;
                        hero.onCollisionLand(enemy);

                        enemy.takeContactDamage(hero, 1);

                        showColoredMessage(" -" + (int) hero.getSpeedScale(), enemy.getX(), 30 + enemy.getY(), 1,
                                Color.RED);

                        awardKill(enemy);
                        MainGame.musicManager.playSound("hit4");
                    } else if (!hero.isStunned()) {
                        hero.onHit((Enemy) a);
                        ((Enemy) a).onTargetSpotted(hero);
                        refreshHud();
                    }
                }
            }
        }
    }

    private void scrollSky(float delta) {

        if (skyLeft != null && skyRight != null) {
            // Both images move left at scrollSpeed pixels per second (about 0.83 pixels per frame
            // at 60 fps). Once a step would bring skyRight to x ≤ 0, the pair snaps back to its
            // start layout instead.
            if (skyRight.getX() - (scrollSpeed * delta) <= 0) {
                skyLeft.setPosition(0, getViewHeight() - skyLeft.getHeight());
                skyRight.setPosition(skyLeft.getWidth() - 1, getViewHeight() - skyRight.getHeight());
            } else {
                skyLeft.setX(skyLeft.getX() + (-delta * scrollSpeed));
                skyRight.setX(skyRight.getX() + (-delta * scrollSpeed));
            }
        }
    }

    private void scrollNearLayers(float delta) {

        // Math.random() / 4 lies in [0, 0.25), so the front pair moves at 400 to 499 pixels per
        // second. The speed is drawn again on every call, which makes the motion jitter.
        int speed = (int) ((Math.random() / 4 + 1) * 400);
        if (nearLeft != null && bgLayerRight != null) {
            if (bgLayerRight.getX() - (speed * delta) <= 0) {
                nearLeft.setPosition(0, getViewHeight() - nearLeft.getHeight());
                bgLayerRight.setPosition(nearLeft.getWidth(), getViewHeight() - bgLayerRight.getHeight());
            } else {
                nearLeft.setX(nearLeft.getX() + (-delta * speed));
                bgLayerRight.setX(bgLayerRight.getX() + (speed * -delta));
            }
            nearLeft.setVisible(windBlowing);
            bgLayerRight.setVisible(windBlowing);
        }

        // The back pair uses 1 minus the same range, so it moves at 301 to 400 pixels per second
        // and never faster than the front pair.
        int backSpeed = (int) ((1 - Math.random() / 4) * 400);
        if (bgLayerLeft != null && bgLayerRightBack != null) {
            if (bgLayerRightBack.getX() - (backSpeed * delta) <= 0) {
                bgLayerLeft.setPosition(0, getViewHeight() - bgLayerLeft.getHeight());
                // On reset, bgLayerRightBack sits one of its own widths to the right.
                bgLayerRightBack.setPosition(bgLayerRightBack.getWidth(), getViewHeight() - bgLayerRightBack.getHeight
                        ());
            } else {
                bgLayerLeft.setX(bgLayerLeft.getX() + (-delta * backSpeed));
                bgLayerRightBack.setX(bgLayerRightBack.getX() + (backSpeed * -delta));
            }
            bgLayerLeft.setVisible(windBlowing);
            bgLayerRightBack.setVisible(windBlowing);
        }

    }

    private void scrollBackground(float delta) {

        // Integer division: 50 / 5 gives 10 pixels per second.
        int step = scrollSpeed / 5;

        if (farLeft != null && farRight != null && farBack != null) {
            // A negative delta, from left input, moves the images right. The reset to the start
            // layout is triggered only when farRight's x would reach 0.
            if (farRight.getX() - (step * delta) <= 0) {
                farLeft.setPosition(0, 0);
                farRight.setPosition(farRight.getWidth(), 0);
                farBack.setPosition(-farBack.getWidth(), 0);
            } else {
                farLeft.setX(farLeft.getX() + (-delta * step));
                farRight.setX(farRight.getX() + (-delta * step));
                farBack.setX(farBack.getX() + (step * -delta));
            }
        }

    }

    private void loadLevel() {

        // load Tiledmap
        TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
        // Mipmaps with MipMapLinearNearest for shrinking and Linear for magnifying keep
        // scaled-down tiles smoother.
        parameters.generateMipMaps = true;
        parameters.textureMinFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameters.textureMagFilter = Texture.TextureFilter.Linear;
        TiledMap map = new TmxMapLoader().load(tmxPath, parameters);
        MapProperties prop = map.getProperties();

        // A missing property unboxes null and throws NullPointerException.
        mapWidth = prop.get("width", Integer.class);
        mapHeight = prop.get("height", Integer.class);

        tileWidth = prop.get("tilewidth", Integer.class);
        tileHeight = prop.get("tileheight", Integer.class);

        // Pixel extent is tiles times tile size, for example 200 × 32 = 6400.
        levelWidth = mapWidth * tileWidth;
        levelHeight = mapHeight * tileHeight;

        // add map layers
        MapLayer em;
        for (Iterator<MapLayer> it = map.getLayers().iterator(); it.hasNext();) {
            em = it.next();
            String name = em.getName();
            // Layer names decide the role: "fixed", "brick" and "entity" become objects, and every
            // other layer is drawn as a TileLayer.
            if (name.equals("fixed")) {
                loadFixedObjects(em.getObjects());
            } else if (name.equals("brick")) {
                loadBricks(em.getObjects());
            } else if (name.equals("entity")) {
                loadEntities(em.getObjects());
            } else {
                addMapLayer(new TileLayer(owner, map, name, stage.getBatch()));
            }
        }

        // enemies also go on the stage
        for (Iterator<DamageInfo> it = getEntities().iterator(); it.hasNext();) {
            DamageInfo e = it.next();
            if (e instanceof Enemy) {
                stage.addActor(e);
            }
        }

        // off-level walls
        DamageInfo wall = new DamageInfo();
        wall.setSize(10, levelHeight);
        wall.setPosition(-5, levelHeight / 2);
        addEntity(wall, false);

        wall = new DamageInfo();
        wall.setSize(10, levelHeight);
        wall.setPosition(levelWidth + 5, levelHeight / 2);
        addEntity(wall, false);

        DamageInfo ceiling = new DamageInfo();
        ceiling.setSize(levelWidth, 10);
        ceiling.setPosition(levelWidth / 2, levelHeight + 15);
        addEntity(ceiling, false);
    }

    private void reachFlag() {
        // State 2 makes update feed the hero empty input, so it stops taking player control while
        // the flag sequence plays.
        state = 2;
        hero.stopMoving();
        score += 500;
        refreshHud();

        showMessage("500", flag.getX(), hero.getTop());
        flag.lower();
        MainGame.musicManager.playSound("flag");
        MainGame.musicManager.stopMusic("level");
    }

    final void resumeLevel() {
        // Sets running unconditionally, whatever the previous state.
        state = 1;
        unfreeze();
        if (pauseDialog != null) {
            removeFromStage(pauseDialog);
        }
        MainGame.musicManager.resumeMusic();
        changeScreen(104);
    }

    private void showPauseDialog() {
    	pauseGame(true);
    }

    final void onLevelFailed() {
    	// The camera stops following, so the view holds still after the failure.
    	showBanner("level_failed", 3.0F);
        cameraController.follow(null);
        MainGame.musicManager.stopMusic("level");
        changeScreen(101);
    }

    private void showRetryDialog() {
        // pull up a dialog
        RetryDialog retryDialog = new RetryDialog();
        addActor(retryDialog);
        center(retryDialog, true, true);
        retryDialog.setX(getViewWidth() / 5);
        retryDialog.addListener(new RetryListener(this));
    }

    @Override
    protected void update(float delta) {
        // Only state 1 processes input, the weather timer and scrolling. In state 2 the hero gets
        // all-false input, and in state 3 nothing happens.
        if (state == 1) {

            // Counts update calls, not seconds, so the wind toggles every 6001 calls.
            if (weatherTimer > 0) {
                weatherTimer--;
            } else {
                // Reloads at 6000 after reaching 0, so each toggle takes 6001 calls: 6000
                // decrements plus the reload call.
                weatherTimer = 6000;
                windBlowing = !windBlowing;
            }

            boolean right = rightPressed || joystick.isRight();
            boolean left = leftPressed || joystick.isLeft();
            boolean jump = jumpPressed || jumpButton.isPressed();
            boolean fire = firePressed || bulletButton.isPressed();

            hero.handleInput(left, right, jump, fire);

            // Called on every update while the hero's base stays below 0, not just once.
            if (hero.getBaseY() < 0) {
                hero.onFall();
            }

            scrollSky(delta);
            scrollNearLayers(delta);
            // Holding right scrolls the far layer left and holding left scrolls it right. Holding
            // both applies both and cancels out.
            if (right) {
                scrollBackground(delta);
            }
            if (left) {
                scrollBackground(-delta);
            }

        } else if (state == 2) {
            hero.handleInput(false, false, false, false);
        }
    }

    public void spawnFlag(float x, float y) {
        flag = new Flag();
        flag.setX(x);
        // Places the flag like a map flag, with its base at the given y less 2 pixels.
        flag.setY(flag.getHeight() / 2 + y - 2);
        addEntity(flag);
        flag.addListener(flagListener);
    }

    ///////////// OVERRIDABLE FUNCTION /////////////////////////
    protected void loadUnknownObject(MapObject object) {}

    @Override
    protected void onEvent(String event) {
        if (event.equals("level_failed")) {
            freeze();
            showRetryDialog();
        }
    }

    protected void showMessage(String message, float x, float y) {
        // A duration of 0 makes showColoredMessage use its 1-second default.
        showMessage(message, x, y, 0);
    }

    public void showMessage(String message, float x, float y, float seconds) {
        showColoredMessage(message, x, y, seconds, Color.WHITE);
    }

    protected void showColoredMessage(String message, float x, float y, float seconds, Color color) {
        showColoredMessage(message, x, y, seconds, color, 36);
    }

    /**
     * A label centred on world x at height y, removed after the given seconds (1 s when 0). Sizes of
     * 48 and more use the medium font.
     */
    protected void showColoredMessage(String message, float x, float y, float seconds, Color color, int fontSize) {
        Label label = new Label(message, new Label.LabelStyle(fontSize >= 48 ? MainGame.mediumFont
                : MainGame.smallFont, color));
        // The label is added to the stage at world coordinates, centred on x using its own
        // measured width.
        label.setPosition(x - label.getWidth() / 2, y);
        stage.addActor(label);
        // The label removes itself after the delay, so callers keep no reference to it.
        label.addAction(Actions.sequence(Actions.delay(seconds > 0 ? seconds : 1), Actions.removeActor()));
    }

    @Override
    protected void onCollision(DamageInfo a, DamageInfo b, float delta) {

        // Checks run in order and the first match wins. Fireball contacts with the hero come
        // before the general hero case, so fireballs never reach onPickup. Pairs that match no
        // case are ignored.
        if (a == hero && b instanceof Fireball) {
            hero.onEnemyHit((Fireball) b);
            ((Fireball) b).ignite();
            MainGame.musicManager.playSound("hit2");
            refreshHud();
        } else if (b == hero && a instanceof Fireball) {
            hero.onEnemyHit((Fireball) a);
            ((Fireball) a).ignite();
            MainGame.musicManager.playSound("hit2");
            refreshHud();
        } else if (a == hero) {
            onPickup(b);
        } else if (b == hero) {
            onPickup(a);
        } else if (a instanceof Projectile && b instanceof Enemy && !((Enemy) b).isDead()) {
            hitEnemy((Projectile) a, (Enemy) b);
        } else if (b instanceof Projectile && a instanceof Enemy && !((Enemy) a).isDead()) {
            hitEnemy((Projectile) b, (Enemy) a);
        } else if (a instanceof Projectile && b instanceof GoldCoin && b.active) {
            collectCoinByProjectile((Projectile) a, (GoldCoin) b);
        } else if (b instanceof Projectile && a instanceof GoldCoin && a.active) {
            collectCoinByProjectile((Projectile) b, (GoldCoin) a);
        } else if (a instanceof Projectile && b instanceof IconBox && b.active) {
            openIconBox((Projectile) a, (IconBox) b);
        } else if (b instanceof Projectile && a instanceof IconBox && a.active) {
            openIconBox((Projectile) b, (IconBox) a);
        } else if (a instanceof Enemy && b instanceof Enemy) {
            // FireBreath is an Enemy, but it never bumps other enemies into turning.
            if (!(a instanceof FireBreath) && !(b instanceof FireBreath)) {
                collideEnemies((Enemy) a, (Enemy) b);
            }
        }

    }

    /**
     * The coin counts as collected right away: the counter and score rise here, and the coin plays
     * its collect motion above the block's top while CoinPopListener watches it.
     */
    public void spawnCoinFromBlock(QuestionBlock b) {
        GoldCoin c = (GoldCoin) coinPool.obtain();
        c.setPosition(b.getX(), b.getY() + b.getHeight() / 2 + c.getHeight() / 2);
        addEntity(c);
        c.collect();
        c.addListener(new CoinPopListener(this, c));

        showMessage(" +1 Coin ", b.getX(), b.getY() + 30, 1);

        goldCoinCount++;
        score += c.getValue();
        refreshHud();
    }

    protected void spawnBrickDebris(BrickBlock brick) {
        // A null brick is ignored. Otherwise it is removed and 8 pooled debris pieces are thrown
        // within ±30 pixels of its centre.
        if (brick != null) {
            removeEntity(brick);
            int k = 8;
            while (k-- > 0) {
                Debris bb = (Debris) debrisPool.obtain();
                bb.setPosition((float) (brick.getX() + Math.random() * 60 - 30), (float) (brick.getY() + Math.random() *
                        60 - 30));
                bb.launch();
                addEntity(bb);
                bb.addListener(new DebrisListener(this, bb));
            }
        }
    }

    /**
     * Aims from actor a at the hero. atan2 returns radians and setVelocity receives degrees, at
     * speed 400, with the fuse armed and a range of 520.
     */
    protected void launchFireball(Fireball f, Actor a) {

        addEntity(f);

        // For example, with the hero at (300, 200) and the actor at (100, 0), theta is π/4, which
        // becomes 45 degrees.
        float theta = (float) Math.atan2(hero.getY() - a.getY(), hero.getX() - a.getX());
        f.setFuse();
        f.setRange(520);
        f.setVelocity(400, theta * 180 / (float) Math.PI);
        f.addListener(fireballListener);
    }

    public void setBossBarVisible(boolean visible) {
        if (bossHealthBar != null) {
            bossHealthBar.setVisible(visible);
        }
    }

    public void loadBossBackground(int level) {
        bossBgLeft = new Image(MainGame.atlas.findRegion("bossbg2"));
        bossBgRight = new Image(MainGame.atlas.findRegion("bossbg2"));

    }

    public void hitQuestionBlock(QuestionBlock b) {
        b.hitBlock();
    }

    public void breakBrick(BrickBlock b) {

        spawnBrickDebris(b);
        MainGame.musicManager.playSound("hit");
    }

    public void fireBullet(boolean right) {
        // Starts at the hero's position, 30 pixels toward the facing side, or 75 while starred.
        // The bullet keeps the hero's vertical speed only while the hero is rising.
        Projectile a = (Projectile) bulletPool.obtain();
        a.setPosition(hero.getX(), hero.getY());

        if (hero.getForm() == 2) {

            // Form 2 overrides the weapon level with type 4, which hitEnemy treats specially
            // against Monsters.
            a.setType(4);
        } else {
            a.setType(weaponLevel);
        }

        if (right) {
            a.setScaleX(1F);
            a.moveBy(30, 0);
        } else {
            a.setScaleX(-1F);
            a.moveBy(-30, 0);
        }

        if (hero.isStarred()) {
            if (right) {
                a.moveBy(45, 0);
            } else {
                a.moveBy(-45, 0);
            }
        }

        a.addListener(projectileListener);

        a.launch(right);
        if (hero.velocity.y > 0) {
            a.setVelocityY(hero.velocity.y);
        }
        addEntity(a);

        // The count drops after the shot is added. refreshHud then hides the bullet button once it
        // reaches 0.
        bulletCount--;
        refreshHud();
    }

    public void showMessage(String message) {
        // Size 50 is at least 48, so this uses the medium font. It shows in red for 8 seconds, 230
        // pixels below the hero's y.
        showColoredMessage(message, hero.getX(), hero.getY() - 230, 8, Color.RED, 50);
    }

    public void setBossHealth(float value) {
        if (bossHealthBar != null) {
            bossHealthBar.setProgress(value);
        }
    }

    public int getWeaponLevel() {
        return weaponLevel;
    }

    // load hud
    protected void setupBackground() {}

    protected void refreshHud() {
        // Dereferences every HUD widget and the hero, so it can run only after the constructor has
        // created them.
        healthHud.setProgress(hero.getHealthRatio());
        coinHud.setCount(goldCoinCount);
        silverHud.setCount(silverCoinCount);
        bulletHud.setCount(bulletCount);
        scoreHud.setScore(score);

        if (bulletCount > 0) {
            bulletButton.setVisible(true);
        } else {
            bulletButton.setVisible(false);
        }

    }

    @Override
    public void hide() {
        // Stops all audio before the base class hides the screen.
        MainGame.musicManager.stopAll();
        super.hide();
    }

    public int getBulletCount() {
        return bulletCount;
    }

    // call after collecting a valuepowerup
    public void upgradeWeapon() {
        // Clamped, so an upgrade at 3 leaves it at 3.
        weaponLevel = Math.min(3, weaponLevel + 1);

    }

    protected void completeLevel() {
        // Records progress first, then freezes the stage and shows the completion dialog with the
        // final score.
        MainGame.gameState.setUnlockedLevel(levelId);
        MainGame.gameState.updateBestScore(levelId, score);

        cameraController.follow(null);
        freeze();

        // pull up dialog
        LevelCompleteDialog completeDialog = new LevelCompleteDialog(score);
        addActor(completeDialog);
        center(completeDialog, true, true);
        completeDialog.setX(getViewWidth() / 5);
        completeDialog.addListener(new LevelCompleteListener(this));

        MainGame.musicManager.playSound("level_completed");
        MainGame.musicManager.stopMusic("level");
        changeScreen(102);
    }

    @Override
    public boolean keyDown(int keycode) {

        boolean success = true;
        // A
        if (keycode == Keys.A) {
            leftPressed = true;
        }
        // D
        if (keycode == Keys.D) {
            rightPressed = true;
        }
        // L
        if (keycode == Keys.L) {
            jumpPressed = true;
        }
        // K
        if (keycode == Keys.K) {
            firePressed = true;
        }
        // P
        if (keycode == Keys.P) {
            // P toggles pause without a dialog. Escape and Back toggle it with the pause dialog.
            if (state == 3) {
                resumeLevel();
            } else {
                pauseGame(false);
            }
        }
        // Escape or Back
        if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
            if (state == 3) {
                resumeLevel();
            } else {
                showPauseDialog();
            }
        } else {
            // Only Escape and Back skip the base handler and report the key as handled. P and the
            // movement keys still go through super.keyDown.
            success = super.keyDown(keycode);
        }

        return success;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Clears the held flags set in keyDown and always passes the key on to the base handler.
        if (keycode == Keys.A) {
            leftPressed = false;
        }
        if (keycode == Keys.D) {
            rightPressed = false;
        }
        if (keycode == Keys.L) {
            jumpPressed = false;
        }
        if (keycode == Keys.K) {
            firePressed = false;
        }
        return super.keyUp(keycode);
    }

    @Override
    public void pause() {
        // An application pause opens the pause dialog, but only while the level is running, since
        // pauseGame ignores other states.
        showPauseDialog();
        super.pause();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The camera position is truncated toward zero to whole units after the base render, for
        // example 123.7 becomes 123.
        cameraController.camera.position.x = (int) cameraController.camera.position.x;
        cameraController.camera.position.y = (int) cameraController.camera.position.y;
    }

    @Override
    public void resume() {
        super.resume();
    }

}
