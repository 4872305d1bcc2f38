package krk.game;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * A scene2d event carrying a numeric id. It bubbles like any scene2d event, so listeners on the
 * firing actor and on its ancestors receive it.
 */
public class GameEvent extends Event {
    private final int id;

    public GameEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
