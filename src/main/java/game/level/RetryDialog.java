/*
 * Builds a 480 by 380 nine-patch panel with a "Level failed" title 36 px below its top edge and
 * one centred button 46 px up from the bottom, whose clicks go to a DialogClickListener with id 2.
 */
package game.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Failed-level panel, laid out as PauseDialog, with a quit button that fires GameEvent 2.
 */
public class RetryDialog extends Group {

    public RetryDialog() {
        Image image = new Image(new NinePatch(MainGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60));
        image.setSize(480, 380);
        // The group is sized before its children are placed because their centring reads its width
        // and height; the 60 px nine-patch borders stay unstretched.
        setSize(image.getWidth(), image.getHeight());
        addActor(image);

        Label title = new Label("Level failed", new Label.LabelStyle(MainGame.smallFont, Color.WHITE));
        addActor(title);
        title.setX((getWidth() - title.getWidth()) / 2);
        title.setY(getHeight() - title.getHeight() - 36);

        ImageButton quit = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("quit_btn")),
                new TextureRegionDrawable(MainGame.atlas.findRegion("quit_btn_down")));
        addActor(quit);
        quit.setX((getWidth() - quit.getWidth()) / 2);
        quit.setY(46);
        quit.addListener(new DialogClickListener(this, 2));
    }
}
