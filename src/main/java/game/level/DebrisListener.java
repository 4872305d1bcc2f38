package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Takes a debris piece off the level when its lifetime ends. The piece is pooled and gets a new
 * listener each time it is thrown, so this one detaches itself.
 */
class DebrisListener extends ActionListener {
    final GameLevel world;
    private final Debris debris;

    DebrisListener(GameLevel world, Debris debris) {
        this.world = world;
        this.debris = debris;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == Debris.nextId) {
            world.removeEntity(debris);
            debris.removeListener(this);
            world.debrisPool.free(debris);
        }
    }
}
