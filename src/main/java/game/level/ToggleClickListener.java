/*
 * Forwards every click on the ToggleButton to its toggle method, which flips the state and fires
 * the matching event.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {
    final ToggleButton button;
    
    ToggleClickListener(ToggleButton button) {
        this.button = button;
    }
    
    @Override
	public void clicked(InputEvent event, float x, float y) {
        button.toggle();
    }
}
