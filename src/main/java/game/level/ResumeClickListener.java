/*
 * Turns a click on the pause dialog's resume button into GameEvent 1 fired on the dialog; quit
 * uses id 2.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import krk.game.GameEvent;

class ResumeClickListener extends ClickListener {
	final PauseDialog dialog;

	ResumeClickListener(PauseDialog pauseDialog) {
		this.dialog=pauseDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.fire(new GameEvent(1));
	}
}
