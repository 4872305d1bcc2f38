/*
 * Clears the owning Dino's animating flag when an animation ends, so its setState and update
 * resume.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class DinoListener implements AnimationListener
	{
		final Dino owner;

		DinoListener(Dino o)
		{
			owner = o;
		}
		
		@Override
		public void onAnimationEnd()
		{
			owner.animating = false;
		}

		@Override
		public void onFrame(int frame)
		{
		}

	}
