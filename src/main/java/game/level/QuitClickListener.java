/*
 * Turns a click on the pause dialog's quit button into GameEvent 2 fired on the dialog; resume
 * uses id 1.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import krk.game.GameEvent;

class QuitClickListener extends ClickListener {
	final PauseDialog dialog;

	QuitClickListener(PauseDialog pauseDialog) {
		this.dialog=pauseDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.fire(new GameEvent(2));
	}
}
