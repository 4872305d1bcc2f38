/*
 * Moves a flower sideways at a fixed speed, reversing on each collision, while its image blinks by
 * fading alpha down and back up. After its ten-unit life timer runs out it fires GameEvent 1 once,
 * which FlowerHitListener turns into removal from the level.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class FlowerPowerup extends DamageInfo {
	private float alpha;
	private boolean fadingIn=false;
	private boolean movingRight=true;
	private float speed=150;
	private Image image;
	private float lifeTimer=10;

	public FlowerPowerup() {
		alpha=1;
		this.setSize(50,50);
		image=new Image(MainGame.atlas.findRegion("flower"));
		setDisplay(image);
		bounce=1;
	}
	
	@Override
	public void update(float d) {
		if(fadingIn) {
			// Alpha changes by 5 per unit of d, so each full fade between 0 and 1 takes 0.2 of d.
			alpha+=d*5;
			if(alpha>1) {
				alpha=1;
				fadingIn=false;
			}
		} else {
			alpha-=d*5;
			if(alpha < 0) {
				alpha=0;
				fadingIn=true;
			}
		}
		image.setColor(1,1,1,alpha);

		if(movingRight) {
			// Horizontal velocity is reset on every update, so only movingRight decides the
			// direction.
			this.setVelocityX(speed);
		} else {
			setVelocityX(-speed);
		}
		if(velocity.y>200) {
			velocity.y=200;
		}
		if(lifeTimer>0) {
			lifeTimer-=d;
			if(lifeTimer<=0) {
				this.fire(new GameEvent(1));
			}
		}
		super.update(d);
	}

	@Override
	public void onCollide(DamageInfo info) {
		movingRight=!movingRight;
	}
}
