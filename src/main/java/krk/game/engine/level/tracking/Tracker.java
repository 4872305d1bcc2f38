package krk.game.engine.level.tracking;

/**
 * Analytics hooks that the platform start hands in: a(category) for screens and menu actions,
 * b(event) for level events.
 */
public interface Tracker {
    void a(int category);

    void b(int levelEvent);
}
