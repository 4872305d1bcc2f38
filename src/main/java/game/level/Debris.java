/*
 * A short-lived fragment that shows one of four piece images, chosen at random. After launch it
 * flies with random velocity and spin. When its lifetime runs out, it fires a GameEvent carrying
 * the shared static nextId. reset is called by the constructor and through Poolable, and it picks
 * a fresh image for each reuse.
 */
package game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool.Poolable;

import krk.game.engine.actors.DamageInfo;
import krk.game.GameEvent;

public class Debris extends DamageInfo implements Poolable {
    public static int nextId = 1;
    private float lifetime;
    private Image piece1 = new Image(MainGame.atlas.findRegion("piece01")),
        piece2 = new Image(MainGame.atlas.findRegion("piece02")),
        piece3 = new Image(MainGame.atlas.findRegion("piece03")),
        piece4 = new Image(MainGame.atlas.findRegion("piece04"));
    
    public Debris() {
        setSize(3, 3);
        acceleration = 0;
        bounciness = 0.2f;
        reset();
    }
    
    @Override
    public void update(float delta) {
        super.update(delta);
        
        if (lifetime > 0) {
            lifetime -= delta;
            
            if (lifetime <= 0)
                fire(new GameEvent(nextId));
        }
    }
    
    public void launch() {
        // Math.random returns a value in [0,1), so lifetime falls in [1.5,3), X velocity in
        // [-100,100), Y velocity in [0,100) and spin in [-360,360).
        lifetime = (float)(Math.random() * 1.5 + 1.5);
        // Clearing both axes first drops any velocity left over from a previous use of a pooled
        // piece.
        setVelocity(0, 0);
        setVelocityX((float)(Math.random() * 200.0 - 100.0));
        setVelocityY((float)(Math.random() * 100.0));
        setSpin((float)(Math.random() * 720.0 - 360.0));
    }

    @Override
    public void reset() {
        // The result is 0 to 3, so exactly one branch below matches.
        int index = (int)(Math.random() * 4);

        if (index == 0)
            setDisplay(piece1);
        else if (index == 1)
            setDisplay(piece2);
        else if (index == 2)
            setDisplay(piece3);
        else if (index == 3)
            setDisplay(piece4);
    }
}
