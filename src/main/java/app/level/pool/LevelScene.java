/*
 * Sets up a level's scenery from its numeric id. setupBackground picks texture-atlas regions for
 * the far and sky layers, and for one group of ids the near layers too. It then maps the global id
 * to a world name and stage number to build the Tiled map path. For ids 30 or below, levelName is
 * not assigned here and keeps whatever the superclass set.
 */
package app.level.pool;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.level.GameLevel;
import game.level.MainGame;

public class LevelScene extends GameLevel {

  /**
   * Stage index within its world, derived in setupBackground; for example, id 47 gives 2.
   */
  private int stageNumber;
  /**
   * Holds the constructor argument, but setupBackground reads the inherited levelId instead.
   */
  private int level;

  public LevelScene(int level) {
    super(level);
    this.level = level;
  }

  @Override
  protected void setupBackground () {
    // Picks one of five image themes. Ids not listed, such as 14 or 30 to 58, fall to the default
    // branch, which uses the same regions as cases 59 and 60.
    switch(levelId) {
      case 1: case 6: case 11: case 12: case 26: case 27: case 28: case 29:
        farLeft = new Image(MainGame.atlas.findRegion("bgm1"));
        farRight = new Image(MainGame.atlas.findRegion("bgm1"));
        farBack = new Image(MainGame.atlas.findRegion("bgm1"));
        skyLeft = new Image(MainGame.atlas.findRegion("bgb1level"));
        skyRight = new Image(MainGame.atlas.findRegion("bgb1level"));
        break;
      case 2: case 4: case 9: case 10: case 13: case 21: case 22: case 23: case 24: case 25:
        farLeft = new Image(MainGame.atlas.findRegion("bgm3"));
        farRight = new Image(MainGame.atlas.findRegion("bgm3"));
        farBack = new Image(MainGame.atlas.findRegion("bgm3"));
        skyLeft = new Image(MainGame.atlas.findRegion("bgb3level"));
        skyRight = new Image(MainGame.atlas.findRegion("bgb3level"));
        break;
      // Only this group also fills nearLeft and the three bgLayer images; the other branches leave
      // those fields untouched.
      case 3: case 5: case 7: case 8: case 15: case 16: case 17: case 18: case 19: case 20:
        farLeft = new Image(MainGame.atlas.findRegion("bgm2"));
        farRight = new Image(MainGame.atlas.findRegion("bgm2"));
        farBack = new Image(MainGame.atlas.findRegion("bgm2"));
        skyLeft = new Image(MainGame.atlas.findRegion("bgb2level"));
        skyRight = new Image(MainGame.atlas.findRegion("bgb2level"));
        nearLeft = new Image(MainGame.atlas.findRegion("bgw2"));
        bgLayerRight = new Image(MainGame.atlas.findRegion("bgw2"));
        bgLayerLeft = new Image(MainGame.atlas.findRegion("bgw2b"));
        bgLayerRightBack = new Image(MainGame.atlas.findRegion("bgw2b"));
        break;
      case 59: case 60:
        farLeft = new Image(MainGame.atlas.findRegion("bgm4"));
        farRight = new Image(MainGame.atlas.findRegion("bgm4"));
        farBack = new Image(MainGame.atlas.findRegion("bgm4"));
        skyLeft = new Image(MainGame.atlas.findRegion("bgb1level"));
        skyRight = new Image(MainGame.atlas.findRegion("bgb1level"));
        break;
      case 76: case 77: case 78: case 79: case 80: case 81: case 82: case 83: case 84: case 85: case 86: case 87: case 88: case 89: case 90:
        farLeft = new Image(MainGame.atlas.findRegion("bgm5"));
        farRight = new Image(MainGame.atlas.findRegion("bgm5"));
        farBack = new Image(MainGame.atlas.findRegion("bgm5"));
        skyLeft = new Image(MainGame.atlas.findRegion("bgb1level"));
        skyRight = new Image(MainGame.atlas.findRegion("bgb1level"));
        break;
      default:
        farLeft = new Image(MainGame.atlas.findRegion("bgm4"));
        farRight = new Image(MainGame.atlas.findRegion("bgm4"));
        farBack = new Image(MainGame.atlas.findRegion("bgm4"));
        skyLeft = new Image(MainGame.atlas.findRegion("bgb1level"));
        skyRight = new Image(MainGame.atlas.findRegion("bgb1level"));
        break;


    }
    // map the global level id to a world name and the stage number within it
    stageNumber = levelId;
    // Thresholds are tested from highest down, so each id lands in exactly one world. For example,
    // 80 gives rainforest stage 5, 61 gives magicforest stage 1, 46 gives castle stage 1, and 30
    // matches no branch and keeps stage 30.
    if (levelId > 75) {
      levelName = "rainforest";
      stageNumber = levelId - 75;
    } else if (levelId > 60) {
      levelName = "magicforest";
      stageNumber = levelId - 60;
    } else if (levelId > 45) {
      levelName = "castle";
      stageNumber = levelId - 45;
    } else if (levelId > 30) {
      levelName = "jungle";
      stageNumber = levelId - 30;
    }
    // For example, id 47 gives "tiled/castlelvl2.tmx".
    tmxPath = "tiled/" + levelName + "lvl" + stageNumber + ".tmx";
  }

}
