/*
 * Saves and loads player progress, the two mute flags and per-level best scores in one
 * KeyValueStore, each under a short fixed key; every getter returns 0 or false when nothing has
 * been saved yet.
 */
package app.prefs;

import krk.game.KeyValueStore;

public class GamePrefs {

	private String progressKey = "lp";
	private String soundMutedKey = "smt";
	private String musicMutedKey = "mmt";
	private String scoreKeyPrefix = "ls";
	private KeyValueStore store = new KeyValueStore("super_platformer4");

	public int getUnlockedLevel() {
		return store.getInt(progressKey, 0);
	}

	public void setUnlockedLevel(int level) {
		// Writes only when the new level is at least the saved one: with 3 saved, level 2 gives
		// max 3 and is dropped, while 5 is stored.
		int max = Math.max(level, getUnlockedLevel());
		if (max == level) {
			store.putInt(progressKey, level);
		}
	}

	public void setSoundMuted(boolean muted) {
		store.putBoolean(soundMutedKey, muted);
	}

	public void setMusicMuted(boolean muted) {
		store.putBoolean(musicMutedKey, muted);
	}

	public boolean isSoundMuted() {
		return store.getBoolean(soundMutedKey, false);
	}

	public boolean isMusicMuted() {
		return store.getBoolean(musicMutedKey, false);
	}

	public int getBestScore(int level) {
		// The key joins the prefix and the level number, so level 4 reads key "ls4".
		return store.getInt(scoreKeyPrefix + level, 0);
	}

	// Stores the score only if it beats the saved one; returns the best of both
	public int updateBestScore(int level, int score) {
		int i = getBestScore(level);
		if (score > i) {
			store.putInt(scoreKeyPrefix + level, score);
		} else {
			score = i;
		}
		return score;
	}
}
