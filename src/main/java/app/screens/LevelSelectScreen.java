/*
 * Builds a paged level map. Fifteen LevelIcon actors per page over six pages go into one group,
 * and each is locked or unlocked from the saved unlocked level. showPage shows only the current
 * page's icons and one of two backdrops. The page buttons share currentPage and the levels group
 * with PrevPageListener and NextPageListener, which clamp the page and call showPage. A pair of
 * far background tiles scrolls left each frame, and the summed best scores of completed levels are
 * shown at the bottom.
 */
package app.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import krk.app.game.BaseScreen;
import game.level.LevelIcon;
import game.level.MainGame;

public class LevelSelectScreen extends BaseScreen {

	/**
	 * Set by LevelClickListener just before it calls changeScreen(1).
	 */
	public int selectedLevel;


	Image farTile1 = new Image(MainGame.atlas.findRegion("bgf1"));
	Image farTile2 = new Image(MainGame.atlas.findRegion("bgf1"));

	final ImageButton pageDownButton = new ImageButton(
			new TextureRegionDrawable(MainGame.atlas.findRegion("s1_down")),
			new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));

	/**
	 * A single instance is added to every level icon.
	 */
	private ClickListener levelClickListener = new LevelClickListener(this);


	/**
	 * Zero-based page index: page p holds levels 15p+1 to 15p+15, so page 0 holds levels 1 to 15.
	 * The page listeners change it directly.
	 */
	public int currentPage = 0;

	Image levelBackdropA = new Image(MainGame.atlas.findRegion("bgb3level"));
	Image levelBackdropB = new Image(MainGame.atlas.findRegion("bgb2level"));

	private int scrollSpeed = 50;

	/**
	 * Six pages of fifteen icons give levels 1 to 90.
	 */
	int pageCount = 6;

	final ImageButton pageUpButton = new ImageButton(
			new TextureRegionDrawable(MainGame.atlas.findRegion("s1_up")),
			new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon")));


	public LevelSelectScreen() {


		Image bg = new Image(new NinePatch(MainGame.atlas.findRegion("map_bg"), 2, 2, 2, 2));
		center(bg, true, false);
		addActor(bg);

		farTile1.setPosition(0, 0);
		// The second tile sits flush right of the first, so the pair spans two tile widths while
		// it scrolls.
		farTile2.setPosition(farTile1.getWidth(),0);

		this.addActor(farTile1);
		this.addActor(farTile2);

		Group levels = new Group();
		levels.setSize(levelBackdropA.getWidth(), levelBackdropA.getHeight());
		levels.addActor(levelBackdropA);

		// The group is resized to backdrop B after backdrop A, so B's size is the one used when
		// centring the group.
		levels.setSize(levelBackdropB.getWidth(), levelBackdropB.getHeight());
		levels.addActor(levelBackdropB);
		levelBackdropB.setVisible(false);
		this.addActor(levels);
		this.center(levels, true, true);

		// Three rows of five slots. x runs from 1.5 to 5.5 sevenths of the view width, and the
		// rows sit at 2.5, 1.5 and 0.5 quarters of the view height, top row first. The same slots
		// are reused on every page.
		Vector2[] levelPositions = new Vector2[] { 
				new Vector2(1.5f * getViewWidth() / 7, 2.5f *getViewHeight() / 4), 
				new Vector2(2.5f * getViewWidth() / 7, 2.5f *getViewHeight() / 4),
				new Vector2(3.5f * getViewWidth() / 7, 2.5f *getViewHeight() / 4),
				new Vector2(4.5f * getViewWidth() / 7, 2.5f *getViewHeight() / 4),
				new Vector2(5.5f * getViewWidth() / 7, 2.5f *getViewHeight() / 4),
				new Vector2(1.5f * getViewWidth() / 7, 1.5f *getViewHeight() / 4), 
				new Vector2(2.5f * getViewWidth() / 7, 1.5f *getViewHeight() / 4),
				new Vector2(3.5f * getViewWidth() / 7, 1.5f *getViewHeight() / 4),
				new Vector2(4.5f * getViewWidth() / 7, 1.5f *getViewHeight() / 4),
				new Vector2(5.5f * getViewWidth() / 7, 1.5f *getViewHeight() / 4),
				new Vector2(1.5f * getViewWidth() / 7, 0.5f *getViewHeight() / 4), 
				new Vector2(2.5f * getViewWidth() / 7, 0.5f *getViewHeight() / 4),
				new Vector2(3.5f * getViewWidth() / 7, 0.5f *getViewHeight() / 4),
				new Vector2(4.5f * getViewWidth() / 7, 0.5f *getViewHeight() / 4),
				new Vector2(5.5f * getViewWidth() / 7, 0.5f *getViewHeight() / 4),  };

		int lvl = 1;

		int progress = MainGame.gameState.getUnlockedLevel();
		// Unlocked level 20 opens on page 1 (20 / 15 = 1). Level 95 would give 6, which is clamped
		// to the last page, 5.
		currentPage = Math.min(progress / 15, pageCount - 1 );
		int totalScore = 0;

		// lvl keeps counting across pages, so page i gets levels 15i+1 to 15i+15 in slot order,
		// and each icon is also given i.
		for (int i = 0; i < pageCount; i++) {
			for (Vector2 a : levelPositions) {
				LevelIcon icon = new LevelIcon(lvl, i);
				icon.setPosition(a.x, a.y);
				levels.addActor(icon);
				// With progress 3, levels 1 to 3 are unlocked and their best scores added, level 4
				// is unlocked and selected, and levels from 5 up are locked.
				if (lvl > progress + 1) {
					icon.lock();
				} else {
					if (lvl <= progress) {
						icon.unlock();
					    totalScore += MainGame.gameState.getBestScore(lvl);
					} else {
						icon.unlock();
						icon.select();						
					}
				}
				icon.addListener(levelClickListener);
				lvl++;
			}
		}


	       LabelStyle scoreLS = new LabelStyle();
	        scoreLS.font = MainGame.smallFont;
	        scoreLS.fontColor= new Color(Color.WHITE);
	        

	        Label scoreLabel = new Label("Total Score : " + totalScore, scoreLS);
	        center(scoreLabel, true, false);
	        scoreLabel.setY(4);
	        this.addActor(scoreLabel);


	        ImageButton back = new ImageButton(
	                new TextureRegionDrawable(MainGame.atlas.findRegion("s1_home")),
	                new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon"))
	        );

	        alignLeft(back);
	        back.setX(10);

	        this.addActor(back);
	        back.addListener(new BackListener(this));



	        pageUpButton.setX(10);
	        // The up button's top sits half a button height below the view top. The down button
	        // sits half its height above the bottom.
	        pageUpButton.setY(getViewHeight() - pageUpButton.getHeight() - pageUpButton.getHeight()/2 );
	        this.addActor(pageUpButton);

	        pageDownButton.setX(10);
	        pageDownButton.setY( pageDownButton.getHeight()/2 );
	        this.addActor(pageDownButton);
	        
	        // showPage sets both button visibilities again from currentPage right after this.
	        pageUpButton.setVisible(false);



	        pageUpButton.addListener(new PrevPageListener(this, levels));
	        pageDownButton.addListener(new NextPageListener(this, levels));
	        
	        
			// Runs after the buttons are created because it sets their visibility. Until then
			// every icon and both backdrops are visible.
			showPage(levels);



	}

	// shows only the 15 level icons of the current page and the matching backdrop
	void showPage(Group levels) {


		// Children that are not level icons, both backdrops among them, are hidden in this loop.
		// One backdrop is shown again after it.
		for (int i = 0; i < levels.getChildren().size; i++) {
		    Actor actor = levels.getChildren().get(i);
		    if (actor instanceof LevelIcon) {
		        LevelIcon lvl = (LevelIcon) actor;
		        // On page 1 this keeps levels above 15 and up to 30, so 16 to 30.
		        if ( (lvl.getLevel() > currentPage * 15) && (lvl.getLevel() <= (currentPage + 1) * 15) ) {
		            actor.setVisible(true);
		        } else {
                    lvl.setVisible(false);
		        }
		    } else {
		        actor.setVisible(false);
		    }
		}
		

		// Odd pages show backdrop A and even pages show backdrop B.
		levelBackdropA.setVisible(currentPage % 2 == 1);
		levelBackdropB.setVisible(currentPage %2 == 0);

		// The up button is hidden on page 0 and the down button on the last page. The listeners
		// also clamp the page.
		pageUpButton.setVisible(currentPage > 0);
		pageDownButton.setVisible((currentPage < pageCount-1));




	}




	@Override
	protected void update(float delta) {


		// If this step would bring tile 2's left edge to 0 or past it, both tiles snap back to
		// their starting places, so the scroll loops. Otherwise both move left by delta × 50,
		// which is 0.8 px at 0.016 s.
		if (farTile2.getX() - delta * scrollSpeed  <= 0 ) {
			farTile1.setPosition(0,0);
			farTile2.setPosition(farTile2.getWidth(),0);
		} else {
			farTile1.setX(farTile1.getX() + (-delta * scrollSpeed ));
			farTile2.setX(farTile2.getX() + (-delta * scrollSpeed ));
		}
		// The base update runs after the tiles have moved.
		super.update(delta);
	}


	@Override
	public boolean keyDown(int keyCode) {
	    // Escape or the Android back key plays the click, passes 2 to changeScreen and consumes
	    // the key. Other keys go to the base class.
	    if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
	        changeScreen(2);
	        MainGame.musicManager.playSound("click");
	        return true;
	    }
	    return super.keyDown(keyCode);
	}





}
