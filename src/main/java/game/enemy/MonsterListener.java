/*
 * Clears the owning Monster's animLocked when an animation ends, so setState accepts changes
 * again.
 */
package game.enemy;

import krk.game.scene.AnimationListener;

class MonsterListener implements AnimationListener
	{
		final Monster owner;

		MonsterListener(Monster o)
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
