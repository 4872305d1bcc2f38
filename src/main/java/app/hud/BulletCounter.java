/*
 * Shows a bullet icon with a green count label beside it, and setCount writes the count as decimal
 * text.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.level.MainGame;

public class BulletCounter extends Group {

    private Label countLabel;
    
    
    public BulletCounter() {
        Image image = new Image(MainGame.atlas.findRegion("bullet_icon"));
        this.addActor(image);
        LabelStyle ls = new LabelStyle();
        ls.font = MainGame.smallFont;
        ls.fontColor= Color.GREEN;
        // The label starts as "555" so its width can size the group (that width plus 30, height
        // 30). The text is reset to "0" afterwards.
        countLabel = new Label("555", ls);
        this.setSize(countLabel.getRight()+30, 30);

        // Icon and label are both centred vertically in the 30 px height, and the label is then
        // moved 30 px right of the icon's left edge.
        image.setY((this.getHeight() - image.getHeight()) / 2);
        countLabel.setY((this.getHeight() - countLabel.getHeight()) / 2);
        this.addActor(countLabel);
        countLabel.setX(30);
        countLabel.setText("0");
    }


    public void setCount(int count) {
        countLabel.setText(String.valueOf(count));
    }



}
