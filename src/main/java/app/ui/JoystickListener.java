/*
 * Passes touch positions to the Joystick on press and drag, and returns it to neutral on release;
 * each method also calls ClickListener so its own press tracking keeps working.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class JoystickListener extends ClickListener {
	final Joystick joystick;

	JoystickListener(Joystick joystick) {
		this.joystick = joystick;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		joystick.updateFromTouch(x, y);
		// Returning super's result decides whether the drag and release events of this touch reach
		// the listener.
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		joystick.updateFromTouch(x, y);
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		joystick.setDirection(0);
		super.touchUp(event, x, y, pointer, button);
	}
}
