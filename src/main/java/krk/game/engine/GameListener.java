package krk.game.engine;

/**
 * Receives the screen ids that a screen sends with changeScreen.
 */
public interface GameListener {
    void onChangeScreen(int id);
}
