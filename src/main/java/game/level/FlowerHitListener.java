/*
 * Removes a flower powerup from the level on action 1, the id FlowerPowerup fires as a GameEvent
 * when its life timer runs out; QuestionBlock attaches it when spawning a flower.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

class FlowerHitListener extends ActionListener {
	final QuestionBlock block;
	private final FlowerPowerup p;

	FlowerHitListener(QuestionBlock questionBlock, FlowerPowerup p) {
		this.block=questionBlock;
		this.p=p;
	}

	@Override
	protected void onAction(int action, Actor target) {
		if(action==1) {
			block.world.removeEntity(p);
		}
	}
}
