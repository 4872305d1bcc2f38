/*
 * Clears the owning Ant's animLocked when an animation ends, so setState accepts changes again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class AntListener implements AnimationListener
	{
		final Ant owner;

		AntListener(Ant o)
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
