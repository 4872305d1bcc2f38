/*
 * Shows one yellow line of text in a 260 px wide label. The line is either a shield countdown in
 * seconds or any message passed in, and it starts empty.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.level.MainGame;

public class PowerShieldLabel extends Group {
    
    private Label label;
    
    public PowerShieldLabel() {
        LabelStyle ls = new LabelStyle();
        ls.font = MainGame.smallFont;
        ls.fontColor= new Color(Color.YELLOW);

        label = new Label("", ls);
        label.setWidth(260);
        
        this.addActor(label);
        this.setSize(label.getWidth(), label.getHeight());
    }
    
    
    public void setShieldSeconds(int seconds) {
        // For 5 this writes "Power Shield : 5 Seconds". Only the text changes, and the group size
        // set in the constructor stays as it is.
        label.setText("Power Shield : " + seconds + " Seconds");
    }


    public void setMessage(String msg) {
        label.setText(msg);
    }


}
