package game.level;

import com.badlogic.gdx.utils.Pool;

/**
 * Brick and box debris. Debris is Poolable, so each piece picks a new image when freed.
 */
class DebrisPool extends Pool<Debris> {

    DebrisPool(GameLevel world) {
    }

    @Override
    protected Debris newObject() {
        return new Debris();
    }
}
