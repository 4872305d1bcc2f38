package krk.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * An actor showing one cell of a sprite sheet. The sheet is cut into frameWidth x frameHeight
 * cells, numbered row by row from the top left. A play shows a list of cell indices, one per
 * 1/fps seconds, advanced by act. Size is one cell; the origin is its centre.
 */
public class AnimatedSprite extends Actor {
    private final TextureRegion[] cells;
    private int fps = 12;
    private int[] frames;
    private boolean loop, playing;
    private int index, frame;
    private float time;
    private AnimationListener listener;

    public AnimatedSprite(TextureRegion region, int frameWidth, int frameHeight) {
        TextureRegion[][] grid = region.split(frameWidth, frameHeight);
        int columns = grid.length == 0 ? 0 : grid[0].length;
        cells = new TextureRegion[grid.length * columns];
        for (int row = 0; row < grid.length; row++) {
            System.arraycopy(grid[row], 0, cells, row * columns, columns);
        }
        setSize(frameWidth, frameHeight);
        setOrigin(Align.center);
    }

    /** Frames shown per second (12 until set). */
    public void setFrameRate(int fps) {
        this.fps = fps;
    }

    /** Shows frames in order from the first one; always restarts, even with the same frames. */
    public void play(int[] frames, boolean loop) {
        this.frames = frames;
        this.loop = loop;
        index = 0;
        time = 0;
        playing = frames.length > 0;
        if (playing) {
            frame = frames[0];
        }
    }

    /** Plays the cells first to last, both included. */
    public void playRange(int first, int last, boolean loop) {
        int[] range = new int[last - first + 1];
        for (int i = 0; i < range.length; i++) {
            range[i] = first + i;
        }
        play(range, loop);
    }

    /** Stops the animation and shows cell frame, with no end callback. */
    public void setFrame(int frame) {
        playing = false;
        this.frame = frame;
    }

    /** The cell shown. */
    public int getFrame() {
        return frame;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Removes the sprite from its parent and drops its listener. */
    public void destroy() {
        playing = false;
        listener = null;
        remove();
    }

    /**
     * Each step shows the next entry and reports it with onFrame. A play that does not loop ends,
     * with onAnimationEnd, one step after its last entry. A listener may start another play.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (!playing || fps <= 0) {
            return;
        }
        time += delta;
        float step = 1f / fps;
        while (playing && time >= step) {
            time -= step;
            if (index + 1 < frames.length) {
                index++;
            } else if (loop) {
                index = 0;
            } else {
                playing = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            frame = frames[index];
            if (listener != null) {
                listener.onFrame(frame);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (frame < 0 || frame >= cells.length) {
            return;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(cells[frame], getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
