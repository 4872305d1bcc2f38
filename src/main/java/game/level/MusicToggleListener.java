/*
 * Writes the pause dialog's music toggle to the saved game state: action 1 unmutes, 2 mutes, any
 * other id is ignored, and applySettings follows each write.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

class MusicToggleListener extends ActionListener {
	final PauseDialog dialog;

	MusicToggleListener(PauseDialog pauseDialog) {
		this.dialog=pauseDialog;
	}

	@Override
	protected void onAction(int id, Actor target) {
		if(id==1) {
			MainGame.gameState.setMusicMuted(false);
			MainGame.musicManager.applySettings();
		} else if(id==2) {
			MainGame.gameState.setMusicMuted(true);
			MainGame.musicManager.applySettings();
		}
	}
}
