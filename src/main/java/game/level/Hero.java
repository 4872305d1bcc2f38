/*
 * Shows the hero sprite from the "hero" region and, through run, loops running frames 8 to 15.
 */
package game.level;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import krk.game.scene.AnimatedSprite;
import krk.game.scene.SceneGroup;

public class Hero extends SceneGroup {
	private AnimatedSprite sprite;
	private int state;

	public Hero() {
		super(null);
		sprite=new AnimatedSprite(new TextureRegion(MainGame.atlas.findRegion("hero")),100, 100);
		state=0;
		setDisplay(sprite);
		sprite.setFrameRate(12);
		sprite.setListener(new HeroListener(this));
	}
	
	public void run() {
		// Guarding on state keeps repeated run calls from restarting the animation at frame 8.
		if(state != 1) {
			state=1;
			sprite.play(new int []{8,9,10,11,12,13,14,15}, true);
		}
	}
}
