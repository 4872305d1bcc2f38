/*
 * An on/off button that shows one of two images and reports each click as event 1 when it turns on
 * or event 2 when it turns off. ToggleClickListener calls toggle on each click. setChecked only
 * swaps the images and fires nothing, so changing the state from code is silent.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import krk.game.GameEvent;

public class ToggleButton extends Group {
    /**
     * Null until the constructor calls setChecked, which must happen before toggle unboxes it.
     */
    private Boolean checked;
    private Image onImage, offImage;
    
    public ToggleButton(Image onImage, Image offImage) {
        this.onImage = onImage;
        this.offImage = offImage;
        // The size comes from the on image only.
        setSize(onImage.getWidth(), onImage.getHeight());
        addListener(new ToggleClickListener(this));
        setChecked(true);
    }
    
    final void toggle() {
        setChecked(!checked);
        
        if (checked)
            fire(new GameEvent(1));
        else
            fire(new GameEvent(2));
    }
    
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            addActor(onImage);
            offImage.remove();
        } else {
            addActor(offImage);
            onImage.remove();
        }
    }
}
