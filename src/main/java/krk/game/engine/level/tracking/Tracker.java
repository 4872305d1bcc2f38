package krk.game.engine.level.tracking;

/**
 * Analytics hooks that the platform start hands in: trackCategory(category) for screens and menu actions,
 * trackLevelEvent(event) for level events.
 */
public interface Tracker {
    void trackCategory(int category);

    void trackLevelEvent(int levelEvent);
}
