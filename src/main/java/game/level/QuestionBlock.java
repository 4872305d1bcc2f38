/*
 * A fixed block that, each time hitBlock runs, gives out its contents in a set priority: stored
 * coins first, one per hit, then a single item chosen from power value, heart, double jump and
 * flower, after which it turns to stone and ignores further hits. Items spawn centred above the
 * block and move upward; the flower also gets a FlowerHitListener so it leaves the level when its
 * life ends.
 */
package game.level;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import krk.game.engine.actors.DamageInfo;

public class QuestionBlock extends DamageInfo {
	private Image hitImage;
	private Image questionImage;
	private Image stoneImage;
	
	GameLevel world;
	private boolean hasFlower;
	private boolean hasHeart;
	private float bounceTimer;
	private int coins;
	private boolean used;
	private boolean hasPowerup;
	private int powerValue;

	public QuestionBlock(GameLevel world, Rectangle rect) {
		questionImage=new Image(MainGame.atlas.findRegion("block_question"));
		hitImage=new Image(MainGame.atlas.findRegion("mystery_box_hit"));
		stoneImage=new Image(MainGame.atlas.findRegion("block_stone"));
		this.world=world;
		this.setSize(rect.width, rect.height);
		setDisplay(questionImage);
		noGravity=true;
	}
	
	private void exhaust() {
		setDisplay(stoneImage);
		used=true;
	}

	public void setCoins(int total) {
		this.coins=total;
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// After a coin hit the hit image shows for 0.1 of delta; when it ends, the used check
		// keeps a block exhausted during the bounce on the stone image.
		if(bounceTimer>0) {
			bounceTimer-=delta;
			if(bounceTimer<=0) {
				setDisplay(questionImage);
				if(used) {
					setDisplay(stoneImage);
				}
			}
		}
	}


	public void setPowerValue(int value) {
		this.powerValue=value;
	}

	public void setHasPowerup(boolean v) {
		hasPowerup=v;
	}
	
	public void enableFlower() {
		hasFlower=true;
	}

	public void enableHeart() {
		hasHeart=true;
	}
	
	public void hitBlock() {
		if(!used) {
			// The sound plays on every accepted hit, including the one that exhausts the block.
			MainGame.musicManager.playSound("coin");
			// With coins set to 3, three hits each spawn a coin and the fourth moves on to the
			// item checks.
			if(coins>0) {
				world.spawnCoinFromBlock(this);
				bounceTimer=0.1f;
				setDisplay(hitImage);
				coins--;
			} else if(powerValue>0) {
				ValuePowerup p=new ValuePowerup(powerValue);
				p.setX(this.getX()+(this.getWidth()-p.getWidth())/2);
				p.setY(this.getTop()+p.getHeight()/2);
				p.setNoGravity(false);
				world.addEntity(p);
				p.setVelocityY(70);
				exhaust();
			} else if(hasHeart) {
				HeartPowerup p=new HeartPowerup();
				p.setX(this.getX()+(this.getWidth()-p.getWidth())/2);
				p.setY(this.getTop()+p.getHeight()/2);
				world.addEntity(p);
				p.setVelocityY(70);
				exhaust();
			} else if(hasPowerup) {
				DoubleJumpPowerup p=new DoubleJumpPowerup();
				p.setX(this.getX()+(this.getWidth()-p.getWidth())/2);
				p.setY(this.getTop()+p.getHeight()/2);
				p.setNoGravity(false);
				world.addEntity(p);
				p.setVelocityY(70);
				exhaust();
			} else if(hasFlower) {
				FlowerPowerup p=new FlowerPowerup();
				p.setX(this.getX()+(this.getWidth()-p.getWidth())/2);
				p.setY(this.getTop()+p.getHeight()/2);
				p.setVelocityY(90);
				world.addEntity(p);
				p.addListener(new FlowerHitListener(this, p));
				exhaust();
			} else {
				exhaust();
			}
		}
	}
}
