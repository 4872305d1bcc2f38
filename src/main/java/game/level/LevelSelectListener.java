/*
 * Turns level-select events into navigation: 1 opens the level held in selectedLevel on the
 * current level-select screen, and 2 returns to the title menu.
 */
package game.level;

import krk.game.engine.GameListener;

class LevelSelectListener implements GameListener {
    final MainGame game;
    
    LevelSelectListener(MainGame game) {
        this.game = game;
    }

    @Override
    public void onChangeScreen(int eventId) {
        if (eventId == 1)
            game.showLevel(game.levelSelectScreen.selectedLevel);
        else if (eventId == 2)
            game.showMenu();
    }
    
}
