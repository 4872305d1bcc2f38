/*
 * Retargets each event the LevelIcon captures to the icon itself, so handlers see the icon, not
 * its child actors.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class LevelIconListener implements EventListener {
	final LevelIcon level;

	LevelIconListener(LevelIcon level) {
		this.level=level;
	}

	@Override
	public boolean handle(Event event) {
		event.setTarget(this.level);
		return true;
	}
}
