package game.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import krk.game.GameEvent;

/**
 * Fires the given GameEvent from the dialog when its button is clicked, so listeners on the dialog
 * or its ancestors handle it.
 */
class DialogClickListener extends ClickListener {
    final Group dialog;
    private final int id;

    DialogClickListener(Group dialog, int id) {
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.fire(new GameEvent(id));
    }
}
