/*
 * Shows a silver coin icon with a yellow count label to its right, and setCount writes the count
 * as decimal text.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.level.MainGame;

public class SilverCoinCounter extends Group {

    private Label countLabel;
    
    
    public SilverCoinCounter() {
        Image image = new Image(MainGame.atlas.findRegion("coin_silver_icon"));
        this.addActor(image);
        LabelStyle ls = new LabelStyle();
        ls.font = MainGame.smallFont;
        ls.fontColor= Color.YELLOW;
        countLabel = new Label("555", ls);
        // "555" only sizes the group (label width plus 30, icon height). The label is then placed
        // at x 36, 5 px below the bottom, and reset to "0".
        this.setSize(countLabel.getRight()+30, image.getHeight());

        this.addActor(countLabel);
        countLabel.setX(36);
        countLabel.setY(-5);
        countLabel.setText("0");
    }


    public void setCount(int count) {
        countLabel.setText(String.valueOf(count));
    }



}
