/*
 * A block sized to 60 percent of the given bounds, so 50 by 50 bounds give a 30 by 30 block.
 */
package game.level;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import krk.game.engine.actors.DamageInfo;

public class BrickBlock extends DamageInfo {
    public BrickBlock(Rectangle bounds) {
        setSize(bounds.width * 0.6f, bounds.height * 0.6f);
        setDisplay(new Image(MainGame.atlas.findRegion("block_brick")));
    }
}
