package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.game.ActionListener;

class MusicToggleListener extends ActionListener {
	final PauseDialog dialog;

	MusicToggleListener(PauseDialog pauseDialog) {
		this.dialog=pauseDialog;
	}

	@Override
	protected void onAction(int id, Actor target) {
		// Id 1 unmutes and id 2 mutes; other ids are ignored. The preference is saved before the
		// audio settings are reapplied.
		if(id==1) {
			Assets.prefs.setMusicMuted(false);
			Assets.audio.applySettings();
		} else if(id==2) {
			Assets.prefs.setMusicMuted(true);
			Assets.audio.applySettings();
		}
	}
}
