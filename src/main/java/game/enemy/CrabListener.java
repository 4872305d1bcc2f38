/*
 * Clears the owning Crab's animLocked when an animation ends, so setState accepts changes again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class CrabListener implements AnimationListener
	{
		final Crab owner;

		CrabListener(Crab o)
		{
			owner = o;
		}

		@Override
		public void onAnimationEnd()
		{
			owner.animLocked = false;

		}

		@Override
		public void onFrame(int frame)
		{
		}

	}
