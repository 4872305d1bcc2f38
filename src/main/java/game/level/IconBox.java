package game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import krk.game.engine.actors.DamageInfo;

/**
 * Box opened by a hero projectile. Its type says what comes out: 1 coins, 2 a bullet pack, 3 a
 * flower, 4 a heart.
 */
public class IconBox extends DamageInfo {
    private int boxType;

    public IconBox() {
        setDisplay(new Image(MainGame.atlas.findRegion("box_icons")));
    }

    public void setNoGravity(boolean v) {
        noGravity = v;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public int getBoxType() {
        return boxType;
    }
}
