/*
 * Routes title-screen event ids to MainGame: 1 opens level select, 2 rating, 3 options, 4
 * highscores, 5 more games and 6 about; other ids do nothing.
 */
package game.level;

import krk.game.engine.GameListener;

class IntroListener implements GameListener {
    final MainGame game;
    
    IntroListener(MainGame game) {
        this.game = game;
    }

    @Override
    public void onChangeScreen(int eventId) {
        if (eventId == 1)
            game.showLevelSelect();
        if (eventId == 3)
            game.showOptions();
        if (eventId == 4)
            game.showHighscores();
        if (eventId == 6)
            game.showAbout();
        if (eventId == 2)
            game.showRating();
        if (eventId == 5)
            game.showMoreGames();
    }
    
}
