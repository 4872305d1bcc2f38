package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.game.ActionListener;

class SoundToggleListener extends ActionListener {
	final PauseDialog dialog;

	SoundToggleListener(PauseDialog pauseDialog) {
		this.dialog=pauseDialog;
	}

	@Override
	protected void onAction(int id, Actor target) {
		// Id 1 unmutes and id 2 mutes; other ids are ignored. The preference is saved before the
		// audio settings are reapplied.
		if(id==1) {
			Assets.prefs.setSoundMuted(false);
			Assets.audio.applySettings();
		} else if(id==2) {
			Assets.prefs.setSoundMuted(true);
			Assets.audio.applySettings();
		}
	}
}
