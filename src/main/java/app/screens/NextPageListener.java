package app.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.MainGame;

/**
 * Click handler that moves the level-select screen one page forward and redraws the shared levels
 * group.
 */
class NextPageListener extends ClickListener {
	final LevelSelectScreen screen;
	private final Group group;

	NextPageListener(LevelSelectScreen screen, Group group) {
		this.screen = screen;
		this.group = group;
	}

	public void clicked(InputEvent event, float x, float y) {
	    MainGame.musicManager.playSound("click");
		// Clamped to pageCount − 1, so clicking on page 5 leaves it at 5. showPage then recomputes
		// visibility.
		screen.currentPage = Math.min(screen.pageCount -1, screen.currentPage+1);
		screen.showPage(group);
	}
}
