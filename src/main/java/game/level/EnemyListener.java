package game.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.app.ActionListener;

/**
 * Throws a fireball at the hero from an enemy that fires 1001 or 2001. Other enemy events are
 * ignored: kills are scored when the hit lands.
 */
class EnemyListener extends ActionListener {
    final GameLevel world;

    EnemyListener(GameLevel world) {
        this.world = world;
    }

    @Override
    protected void onAction(int id, Actor actor) {
        if (id == 1001 || id == 2001) {
            Fireball fireball = new Fireball();
            fireball.setPosition(actor.getX(), actor.getY());
            world.launchFireball(fireball, actor);
        }
    }
}
