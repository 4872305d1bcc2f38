package app.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.level.MainGame;

/**
 * Click handler that moves the level-select screen one page back and redraws the shared levels
 * group.
 */
class PrevPageListener extends ClickListener {
	final LevelSelectScreen screen;
	private final Group group;

	PrevPageListener(LevelSelectScreen screen, Group group) {
		this.screen = screen;
		this.group = group;
	}

	public void clicked(InputEvent event, float x, float y) {
	    MainGame.musicManager.playSound("click");
		// Clamped at 0, so a click on the first page keeps page 0 and simply calls showPage again.
		screen.currentPage = Math.max(0, screen.currentPage-1);
		screen.showPage(group);
	}
}
