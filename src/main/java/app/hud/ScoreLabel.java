/*
 * Shows "Score : N" in red in a 260 px wide label. The constructor writes score 0 before adding
 * the label and sizing the group to it.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.level.MainGame;

public class ScoreLabel extends Group {
    
    private Label label;
    
    public ScoreLabel() {
        LabelStyle ls = new LabelStyle();
        ls.font = MainGame.smallFont;
        ls.fontColor= new Color(Color.RED);

        label = new Label("", ls);
        label.setWidth(260);
        setScore(0);
        
        this.addActor(label);
        this.setSize(label.getWidth(), label.getHeight());
    }
    
    
    public void setScore(int score) {
        // For 120 the text becomes "Score : 120".
        label.setText("Score : " + score);
    }


}
