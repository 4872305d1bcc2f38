/*
 * Builds a 480 by 380 panel from a stretched nine-patch background, a title near the top, a score
 * line at the middle and one button near the bottom, whose clicks go to a DialogClickListener with
 * id 1.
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
 * Level-complete panel, laid out as PauseDialog: the title, the score and a button that fires
 * GameEvent 1.
 */
public class LevelCompleteDialog extends Group {

    public LevelCompleteDialog(int score) {
        Image image = new Image(new NinePatch(MainGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60));
        image.setSize(480, 380);
        // The group takes its size before any child is placed because every centring step below
        // reads getWidth and getHeight; with a 100 px wide title, x is (480 - 100) / 2 = 190.
        setSize(image.getWidth(), image.getHeight());
        addActor(image);

        Label.LabelStyle style = new Label.LabelStyle(MainGame.smallFont, Color.WHITE);
        Label title = new Label("Level complete", style);
        addActor(title);
        title.setX((getWidth() - title.getWidth()) / 2);
        // Labels size themselves to their text when built, so they can be centred right away.
        title.setY(getHeight() - title.getHeight() - 36);
        Label scoreLabel = new Label("Score " + score, style);
        addActor(scoreLabel);
        scoreLabel.setX((getWidth() - scoreLabel.getWidth()) / 2);
        scoreLabel.setY((getHeight() - scoreLabel.getHeight()) / 2);

        ImageButton next = new ImageButton(new TextureRegionDrawable(MainGame.atlas.findRegion("resume_btn")),
                new TextureRegionDrawable(MainGame.atlas.findRegion("resume_btn_down")));
        addActor(next);
        next.setX((getWidth() - next.getWidth()) / 2);
        next.setY(46);
        next.addListener(new DialogClickListener(this, 1));
    }
}
