/*
 * Marks the PushButton pressed and shows its down image on touch down, then undoes both on touch
 * up.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleListener extends ClickListener {
	final PushButton button;

	ToggleListener(PushButton button) {
		this.button = button;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.button.pressed = true;
		this.button.upImage.setVisible(false);
		this.button.downImage.setVisible(true);

		// Returning true makes scene2d send the matching touchUp to this listener; super is not
		// called, so ClickListener's own pressed tracking is not updated.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.upImage.setVisible(true);
		this.button.downImage.setVisible(false);

		this.button.pressed = false;
	}
}
