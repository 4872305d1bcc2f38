package krk.game.engine.level.audio;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

import game.level.MainGame;

/**
 * Plays the sounds and music that MainGame has loaded. A sound key is the base name of its file
 * ("hit2" plays sounds/hit2.ogg); a key with no loaded file plays nothing. Music keys are "intro",
 * "star" and "level", the last one being the track picked by the latest selectLevelTrack(levelId). The mute
 * settings are read from MainGame.gameState: sound mute on every playSound, music mute on every
 * playMusic and in applySettings.
 */
public class MusicManager {

    private static final String INTRO = "sounds/music/music_intro.mp3";
    private static final String STAR = "sounds/music/star.ogg";
    // The 8 level tracks, in MainGame's load order.
    private static final String[] LEVEL_TRACKS = {
        "sounds/music/music01_easter.mp3",
        "sounds/music/music04_medivo.mp3",
        "sounds/music/music05_colonius.mp3",
        "sounds/music/music03_larbrat.mp3",
        "sounds/music/music_level_zombie1.mp3",
        "sounds/music/music_level_zombie2.mp3",
        "sounds/music/music_level_zombie3.mp3",
        "sounds/music/music_level_zombie4.mp3",
    };

    private final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    private final ObjectMap<String, Music> tracks = new ObjectMap<String, Music>();
    // Music key -> the track it started. Muted keys are kept here too, so unmuting can play them.
    private final ObjectMap<String, Music> wanted = new ObjectMap<String, Music>();
    private String levelTrack = LEVEL_TRACKS[0];

    public MusicManager(AssetManager assets) {
        for (String file : assets.getAssetNames()) {
            Class<?> type = assets.getAssetType(file);
            if (type == Sound.class) {
                sounds.put(baseName(file), assets.get(file, Sound.class));
            } else if (type == Music.class) {
                tracks.put(file, assets.get(file, Music.class));
            }
        }
    }

    private static String baseName(String file) {
        String name = file.substring(file.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static boolean musicMuted() {
        return MainGame.gameState.isMusicMuted();
    }

    public void playSound(String key) {
        if (MainGame.gameState.isSoundMuted()) {
            return;
        }
        Sound sound = sounds.get(key);
        if (sound != null) {
            sound.play();
        }
    }

    /** Picks the track that the "level" key plays from now on. */
    public void selectLevelTrack(int levelId) {
        levelTrack = LEVEL_TRACKS[Math.floorMod(levelId - 1, LEVEL_TRACKS.length)];
    }

    private Music track(String key) {
        if (key.equals("intro")) {
            return tracks.get(INTRO);
        } else if (key.equals("star")) {
            return tracks.get(STAR);
        } else if (key.equals("level")) {
            return tracks.get(levelTrack);
        }
        return null;
    }

    private static void start(Music music) {
        if (!music.isPlaying()) {
            music.setLooping(true);
            music.play();
        }
    }

    /** Loops the key's track; a track already playing goes on. When muted it is only remembered. */
    public void playMusic(String key) {
        Music music = track(key);
        if (music == null) {
            return;
        }
        Music previous = wanted.put(key, music);
        if (previous != null && previous != music) {
            previous.stop();
        }
        if (!musicMuted()) {
            start(music);
        }
    }

    public void stopMusic(String key) {
        Music music = wanted.remove(key);
        if (music != null) {
            music.stop();
        }
    }

    public void pauseMusic() {
        for (Music music : wanted.values()) {
            music.pause();
        }
    }

    public void resumeMusic() {
        if (musicMuted()) {
            return;
        }
        for (Music music : wanted.values()) {
            start(music);
        }
    }

    /** Stops every track and sound; nothing stays wanted. */
    public void stopAll() {
        for (Music music : tracks.values()) {
            music.stop();
        }
        for (Sound sound : sounds.values()) {
            sound.stop();
        }
        wanted.clear();
    }

    /** Applies the saved music mute: pauses the playing tracks, or plays the wanted ones. */
    public void applySettings() {
        if (musicMuted()) {
            for (Music music : wanted.values()) {
                if (music.isPlaying()) {
                    music.pause();
                }
            }
        } else {
            for (Music music : wanted.values()) {
                start(music);
            }
        }
    }
}
