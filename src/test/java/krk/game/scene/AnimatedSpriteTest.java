/*
 * Drives AnimatedSprite only through act calls on a mocked 40x10 texture cut into four 10x10
 * cells, and counts onAnimationEnd calls. getFrame gives the cell index, not the position in the
 * played sequence.
 */
package krk.game.scene;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Before;
import org.junit.Test;

public class AnimatedSpriteTest {
    private AnimatedSprite sprite;
    private int ends;

    @Before
    public void setUp() {
        // A 40x10 sheet of four 10x10 cells; no pixels are needed.
        Texture sheet = mock(Texture.class);
        when(sheet.getWidth()).thenReturn(40);
        when(sheet.getHeight()).thenReturn(10);
        sprite = new AnimatedSprite(new TextureRegion(sheet), 10, 10);
        // Ten frames per second means one step every 0.1 s.
        sprite.setFrameRate(10);
        sprite.setListener(new AnimationListener() {
            @Override
            public void onFrame(int frame) {
            }

            @Override
            public void onAnimationEnd() {
                ends++;
            }
        });
    }

    @Test
    public void framesStepAtTheFrameRate() {
        sprite.play(new int[] {2, 3, 1}, true);
        // After 0.09 s it stays on the first entry, cell 2. At a total of 0.11 s it has passed one
        // step, to cell 3. At 0.21 s it has passed a second step, to cell 1.
        sprite.act(0.09f);
        assertEquals(2, sprite.getFrame());
        sprite.act(0.02f);
        assertEquals(3, sprite.getFrame());
        sprite.act(0.1f);
        assertEquals(1, sprite.getFrame());
    }

    @Test
    public void aOneShotPlayEndsExactlyOnce() {
        sprite.play(new int[] {0, 1}, false);
        // Ten 0.1 s steps run well past the two-entry sequence, which must end once and stay on
        // its last cell.
        for (int i = 0; i < 10; i++) {
            sprite.act(0.1f);
        }
        assertEquals(1, ends);
        assertEquals(1, sprite.getFrame());
    }

    @Test
    public void aLoopNeverEnds() {
        sprite.play(new int[] {0, 1}, true);
        for (int i = 0; i < 10; i++) {
            sprite.act(0.1f);
        }
        assertEquals(0, ends);
    }
}
