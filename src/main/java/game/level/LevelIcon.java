/*
 * Draws one level-select tile: an icon image with a centred highlight, a lock image, the best
 * score below, the level number in the middle and a flag. lock, unlock and select only switch
 * which of these layers are visible, and act pulses the highlight's alpha while selected. build
 * creates every child, so it must run, as the constructor does, before lock, unlock or select
 * touch those fields.
 */
package game.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelIcon extends Group {
	protected Image icon;
	protected Image highlightIcon;// shown and pulsed while this icon is selected
	protected Image lockIcon;
	protected Image flagIcon;

	private Label scoreLabel;
	private Label levelLabel;

	private String[]  iconNames={"licon1","licon2","licon3","licon4"};
	private int level;

	private boolean selected;
	private boolean locked;

	private boolean fadingIn;
	private float alpha=1.0f;

	public LevelIcon(int level, int iconIndex) {
		icon=new Image(MainGame.atlas.findRegion("level_icon"));
		// The remainder cycles through the four images by index, e.g. index 5 gives "licon2"; a
		// negative index would give a negative remainder and fail the array access.
		int choice=iconIndex%iconNames.length;
		icon=new Image(MainGame.atlas.findRegion(iconNames[choice]));
		this.level=level;
		build(level);
	}

	public void lock() {
		this.locked=true;
		lockIcon.setVisible(true);
		scoreLabel.setVisible(false);
		levelLabel.setVisible(true);
		flagIcon.setVisible(false);
	}

	public void build(int level) {
		// Children draw in the order added, so the icon sits at the bottom and the flag, added
		// last, on top.
		addActor(icon);
		setSize(icon.getWidth(),icon.getHeight());

		highlightIcon=new Image(MainGame.atlas.findRegion("level_icon_hilite"));
		addActor(highlightIcon);
		highlightIcon.setX((getWidth()-highlightIcon.getWidth())/2);
		highlightIcon.setY((getHeight()-highlightIcon.getHeight())/2);
		highlightIcon.setVisible(false);
		
		lockIcon=new Image(MainGame.atlas.findRegion("level_icon_lock"));
		addActor(lockIcon);
		lockIcon.setX((getWidth()-lockIcon.getWidth())/2);
		lockIcon.setY((getHeight()-lockIcon.getHeight())/2);
		
		// Added in the capture phase, so it sees events before the child images and labels do.
		addCaptureListener(new LevelIconListener(this));
		Label.LabelStyle ls=new Label.LabelStyle();
		ls.font=MainGame.smallFont;
		ls.fontColor=new Color(Color.WHITE);
		scoreLabel=new Label(""+MainGame.gameState.getBestScore(level), ls);
		addActor(scoreLabel);
		// Puts the score label's top 10 units above the icon's bottom edge, so the label hangs
		// mostly below the tile.
		scoreLabel.setY(icon.getY()-scoreLabel.getHeight()+10);
		scoreLabel.setX((icon.getWidth()-scoreLabel.getWidth())/2);
		
		Label.LabelStyle ls2=new Label.LabelStyle();
		ls2.font=MainGame.smallFont;
		ls2.fontColor=new Color(Color.GREEN);
		
		levelLabel=new Label(""+level, ls2);
		addActor(levelLabel);
		levelLabel.setY((icon.getHeight()-levelLabel.getHeight())/2);
		levelLabel.setX((icon.getWidth()-levelLabel.getWidth())/2);
		
		flagIcon=new Image(MainGame.atlas.findRegion("flag_icon"));
		addActor(flagIcon);
		flagIcon.setPosition(16, 16);
	}
		
	@Override
	public void act(float delta) {
		if(selected) {
			if(fadingIn) {
				// Alpha moves 4 per unit of delta, so one fade takes 0.25 and a full pulse 0.5 of
				// delta.
				alpha+=delta*4;
				if(alpha > 1.0f) {
					alpha=1;
					fadingIn=false;
				}
			} else {
				alpha-=delta*4;
				if(alpha < 0) {
					alpha=0;
					fadingIn=true;
				}
			}
			highlightIcon.setColor(1,1,1,alpha);
		}
		super.act(delta);
	}

	public void unlock() {
		this.locked=false;
		lockIcon.setVisible(false);
		scoreLabel.setVisible(true);
		levelLabel.setVisible(true);
		flagIcon.setVisible(true);
	}

	public boolean isLocked() {
		return locked;
	}

	public int getLevel() {
		return level;
	}

	public void select() {
		this.selected = true;
		highlightIcon.setVisible(true);
		scoreLabel.setVisible(false);
		flagIcon.setVisible(false);
	}
}
