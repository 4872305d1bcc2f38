/*
 * Reacts to events from a running level. Ids 1 and 2 both return to level select, while 101 to 104
 * are passed to the tracker. On 102, the milestone levels 30, 45, 60, 75 and 90 also report
 * categories 9 to 13 in that order; for example, level 60 reports 11.
 */
package game.level;

import krk.game.engine.GameListener;

class LevelListener implements GameListener {
    final MainGame game;
    private final int levelId;
    
    LevelListener(MainGame game, int levelId) {
        this.game = game;
        this.levelId = levelId;
    }

    @Override
    public void onChangeScreen(int eventId) {
        if (eventId == 1)
            game.showLevelSelect();
        else if (eventId == 2)
            game.showLevelSelect();
        else if (eventId == 102) {
            game.tracker.trackLevelEvent(102);
            if (this.levelId == 30)
               game.trackEvent(9);
            if (this.levelId == 45)
               game.trackEvent(10);
            if (this.levelId == 60)
               game.trackEvent(11);
            if (this.levelId == 75)
               game.trackEvent(12);
            if (this.levelId == 90)
               game.trackEvent(13);
        } else if (eventId == 101) {
            game.tracker.trackLevelEvent(101);
        } else if (eventId == 103) {
            game.tracker.trackLevelEvent(103);
        } else if (eventId == 104) {
            game.tracker.trackLevelEvent(104);
        }
    }
    
}
