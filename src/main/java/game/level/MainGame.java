/*
 * Starts the game and switches between its screens. create generates three fonts and queues every
 * texture, sound and music asset on an AssetManager. render polls that manager each frame; once
 * loading completes, it publishes the atlas and a MusicManager through static fields and opens the
 * title screen. Each show method builds a fresh screen, makes it current, attaches a listener that
 * calls back with screen-change ids, switches the music and reports a category to the Tracker. The
 * statics must be filled before any screen or actor is built, because actors here read
 * MainGame.atlas in their constructors.
 */
package game.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import krk.app.game.BaseScreen;
import krk.game.engine.level.audio.MusicManager;
import app.prefs.GamePrefs;
import app.level.pool.Boss1Level;
import app.level.pool.Boss30Level;
import app.level.pool.LevelScene;
import app.screens.LevelSelectScreen;
import app.screens.TitleScreen;
import krk.game.engine.level.tracking.Tracker;

public class MainGame extends Game {
    /**
     * Null until loading finishes in render; actors in this package call findRegion on it in
     * constructors and field initializers.
     */
    public static TextureAtlas atlas;
    public static GamePrefs gameState;
    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;
    public static BitmapFont largeFont;
    /**
     * Created in render from the loaded assets; the show methods use it directly, so they require
     * loading to have finished.
     */
    public static MusicManager musicManager;
    private TitleScreen menuScreen;
    LevelSelectScreen levelSelectScreen;
    private AssetManager assets;
    /**
     * True from the end of create until the AssetManager reports that every queued asset is
     * loaded.
     */
    private boolean loading;
    /**
     * Receives category numbers from trackEvent and level event ids from LevelListener.
     */
    Tracker tracker;
    
    public MainGame(Tracker tracker) {
        this.tracker = tracker;
    }
	
	private void startGame() {
		showMenu();
	}
    
    /**
     * Categories reported here are 1 menu, 2 level select, 3 level, 4 rating, 5 more games, 6
     * highscores, 7 options and 8 about; LevelListener adds 9 to 13 for milestone levels.
     */
    final void trackEvent(int category) {
        tracker.trackCategory(category);
    }
	
	/**
	 * Builds a new TitleScreen on each call instead of reusing menuScreen, and starts the intro
	 * track; it must only run after loading, since it uses musicManager.
	 */
	final void showMenu() {
        menuScreen = new TitleScreen();
		setScreen(menuScreen);
		// setScreen has already run the screen's show before this listener is attached.
		menuScreen.setListener(new IntroListener(this));
        musicManager.playMusic("intro");
        
        trackEvent(1);
	}
	
	/**
	 * Chooses the level class by id: 15 builds Boss1Level, 30 builds Boss30Level, and any other
	 * id, such as 7, builds LevelScene(7). The level track is selected before the screen is
	 * created; the intro music is then stopped and the level music started.
	 */
	final void showLevel(int levelId) {
        musicManager.selectLevelTrack(levelId);
        
        GameLevel level = null;
        if (levelId == 15)
            level = new Boss1Level();
        else if (levelId == 30)
            level = new Boss30Level();
        else
            level = new LevelScene(levelId);
        
		setScreen(level);
		// The listener keeps levelId so that it can report milestone levels when the level sends
		// event 102.
		level.setListener(new LevelListener(this, levelId));
        
        musicManager.stopMusic("intro");
        musicManager.playMusic("level");
        
        trackEvent(3);
	}
    
    /**
     * showRating, showOptions, showHighscores, showAbout and showMoreGames only report a category;
     * none of them changes the screen or the music.
     */
    final void showRating() {
        trackEvent(4);
    }
    
    final void showOptions() {
        trackEvent(7);
    }
    
    final void showHighscores() {
        trackEvent(6);
    }
    
    final void showAbout() {
        trackEvent(8);
    }
    
    final void showMoreGames() {
        trackEvent(5);
    }
	
	/**
	 * Reached from both the title screen and a level. It swaps the level music for the intro music
	 * and keeps the new screen in levelSelectScreen so LevelSelectListener can read selectedLevel.
	 */
	final void showLevelSelect() {
        levelSelectScreen = new LevelSelectScreen();
		setScreen(levelSelectScreen);
		levelSelectScreen.setListener(new LevelSelectListener(this));
        musicManager.stopMusic("level");
        musicManager.playMusic("intro");
        
        trackEvent(2);
	}
	
	@Override
	public void create() {
        // Keeps the Android back key from going to the system, so pressing it does not close the
        // app.
        Gdx.input.setCatchBackKey(true);
        
        gameState = new GamePrefs();
        
        // Fixes the view size of every BaseScreen at 960 by 540.
        BaseScreen.setViewSize(960, 540);
        
        // One generator produces all three fonts and is disposed once they exist; the generated
        // fonts keep their own textures.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
            Gdx.files.internal("fonts/Cloudy With a Chance of Love.ttf")
        );
        
        // small font
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new
            FreeTypeFontGenerator.FreeTypeFontParameter();
        // Each font holds glyphs only for this character set.
        parameter.characters = "+-0123456789abcdefghijklmnopqrstuvwxyzA" +
            "BCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        // Sizes are 36 for small, 64 for large and 48 for medium; each block starts from a new
        // parameter object, so no setting carries over between fonts.
        parameter.size = 36;
        // With mipmaps and MipMapLinearNearest minification, a font can be drawn below its
        // generated size.
        parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.genMipMaps = true;
        smallFont = generator.generateFont(parameter);
        
        // large font
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = "+-0123456789abcdefghijklmnopqrstuvwxyzA" +
            "BCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        parameter.size = 64;
        parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.genMipMaps = true;
        largeFont = generator.generateFont(parameter);
        
        // medium font
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = "+-0123456789abcdefghijklmnopqrstuvwxyzA" +
            "BCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        parameter.size = 48;
        parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.genMipMaps = true;
        mediumFont = generator.generateFont(parameter);
        
        generator.dispose();
		
        // Queues assets for loading; nothing is read until render calls update. A path given here
        // must match the path later passed to assets.get, as with the atlas in render.
        assets = new AssetManager();
        assets.load("images/pack.atlas", TextureAtlas.class);
        assets.load("sounds/click.mp3", Sound.class);
        assets.load("sounds/jump.mp3", Sound.class);
        assets.load("sounds/landon2.ogg", Sound.class);
        assets.load("sounds/coin.ogg", Sound.class);
        assets.load("sounds/hit.ogg", Sound.class);
        assets.load("sounds/hit2.ogg", Sound.class);
        assets.load("sounds/eat.ogg", Sound.class);
        assets.load("sounds/bullet.mp3", Sound.class);
        assets.load("sounds/flag.mp3", Sound.class);
        assets.load("sounds/level_completed.mp3", Sound.class);
        assets.load("sounds/throw_fireball.mp3", Sound.class);
        assets.load("sounds/jungle1.wav", Sound.class);
        assets.load("sounds/jungle2.wav", Sound.class);
        assets.load("sounds/jungle3.wav", Sound.class);
        assets.load("sounds/jungle4.wav", Sound.class);
        assets.load("sounds/bird1.wav", Sound.class);
        assets.load("sounds/bird2.wav", Sound.class);
        assets.load("sounds/bird3.wav", Sound.class);
        assets.load("sounds/gameover2.wav", Sound.class);
        assets.load("sounds/rolling.ogg", Sound.class);
        assets.load("sounds/boost.mp3", Sound.class);
        assets.load("sounds/dragon2.ogg", Sound.class);
        assets.load("sounds/dragon.ogg", Sound.class);
        assets.load("sounds/monkey1.wav", Sound.class);
        assets.load("sounds/monkey2.wav", Sound.class);
        assets.load("sounds/monkey3.wav", Sound.class);
        assets.load("sounds/monkey4.wav", Sound.class);
        assets.load("sounds/monkey5.wav", Sound.class);
        assets.load("sounds/monkey6.wav", Sound.class);
        assets.load("sounds/woo.ogg", Sound.class);
        assets.load("sounds/fly_dart.mp3", Sound.class);
        assets.load("sounds/hit3.mp3", Sound.class);
        assets.load("sounds/killenemy.ogg", Sound.class);
        assets.load("sounds/zombie0.mp3", Sound.class);
        assets.load("sounds/callattack.wav", Sound.class);
        assets.load("sounds/lock.wav", Sound.class);
        assets.load("sounds/hitspring.wav", Sound.class);
        assets.load("sounds/music/music_intro.mp3", Music.class);
        assets.load("sounds/music/music01_easter.mp3", Music.class);
        assets.load("sounds/music/music04_medivo.mp3", Music.class);
        assets.load("sounds/music/music05_colonius.mp3", Music.class);
        assets.load("sounds/music/music03_larbrat.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie1.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie2.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie3.mp3", Music.class);
        assets.load("sounds/music/music_level_zombie4.mp3", Music.class);
        assets.load("sounds/music/star.ogg", Music.class);
        assets.load("sounds/music/star_sugarrush.mp3", Music.class);
        assets.load("sounds/ready.ogg", Sound.class);
        assets.load("sounds/boss1_attack.mp3", Sound.class);
        assets.load("sounds/boss2_attack.mp3", Sound.class);
        assets.load("sounds/boss3_attack.mp3", Sound.class);
        assets.load("sounds/boss1_dead.mp3", Sound.class);
        assets.load("sounds/boss2_dead.mp3", Sound.class);
        assets.load("sounds/boss3_dead.mp3", Sound.class);
        
        // render() clears it once update() returns true.
        loading = true;
	}
	
	@Override
	public void render() {
		// update loads part of the queue on each call and returns true once everything is done;
		// the loading flag stops this block from running a second time.
		if (loading && assets.update()) {
			loading = false;
            // The atlas and MusicManager are set before startGame because the title screen and the
            // actors here read them when they are built.
            atlas = assets.get("images/pack.atlas", TextureAtlas.class);
            musicManager = new MusicManager(assets);
			
			startGame();
		}
		
		// Runs every frame, including while loading, and renders whichever screen setScreen last
		// set.
		super.render();
	}
}
