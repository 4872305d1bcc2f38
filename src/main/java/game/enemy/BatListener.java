/*
 * Clears the owning Bat's animating flag when an animation ends, so its setState and update
 * resume.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class BatListener implements AnimationListener
	{
		final Bat owner;

		BatListener(Bat o)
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
