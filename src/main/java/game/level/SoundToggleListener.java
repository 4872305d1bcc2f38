/*
 * Writes the pause dialog's sound toggle to the saved game state: action 1 unmutes, 2 mutes, any
 * other id is ignored, and applySettings follows each write.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

class SoundToggleListener extends ActionListener {
	final PauseDialog dialog;

	SoundToggleListener(PauseDialog pauseDialog) {
		this.dialog=pauseDialog;
	}

	@Override
	protected void onAction(int id, Actor target) {
		if(id==1) {
			MainGame.gameState.setSoundMuted(false);
			MainGame.musicManager.applySettings();
		} else if(id==2) {
			MainGame.gameState.setSoundMuted(true);
			MainGame.musicManager.applySettings();
		}
	}
}
