/*
 * Shows "Level N" in a 260 px wide label. The constructor writes level 0 before adding the label
 * and sizing the group to match it.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.level.MainGame;

public class LevelLabel extends Group {
    
    private Label label;
    
    public LevelLabel() {
        LabelStyle ls = new LabelStyle();
        ls.font = MainGame.smallFont;
        // Color(int) reads the value as packed RGBA8888, one byte per channel.
        ls.fontColor= new Color(0x4b4aa9ff);

        label = new Label("", ls);
        label.setWidth(260);
        setLevel(0);
        
        this.addActor(label);
        this.setSize(label.getWidth(), label.getHeight());
    }
    
    
    public void setLevel(int level) {
        label.setText("Level " + level);
    }


}
