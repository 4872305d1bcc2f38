package krk.app;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import krk.game.GameEvent;

/**
 * Receives GameEvents as (id, firing actor). A handled event is stopped, so it reaches no
 * ActionListener on an ancestor of the actor it was handled on.
 */
public abstract class ActionListener implements EventListener {

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof GameEvent)) {
            return false;
        }
        onAction(((GameEvent) event).getId(), event.getTarget());
        event.stop();
        return true;
    }

    protected abstract void onAction(int id, Actor actor);
}
