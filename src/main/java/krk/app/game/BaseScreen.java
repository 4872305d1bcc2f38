/*
 * Gives each screen a screen-space stage built at the shared virtual view size, and routes input
 * through a multiplexer in which the screen's own handlers see each event before the stage does.
 * render runs the update hook, then the stage's act and draw. hide releases input and defers
 * dispose to a posted runnable. changeScreen forwards an id to the GameListener once one is set.
 */
package krk.app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import krk.game.engine.GameListener;

/**
 * A screen with a screen-space stage of the virtual view size. Keys reach the screen first, then
 * the stage; screen ids go to the GameListener.
 */
public abstract class BaseScreen implements Screen, InputProcessor {
    private static float viewWidth = 960, viewHeight = 540;

    /** Sets the virtual view size of every screen built afterwards. */
    public static void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Sized once, at construction, so a later setViewSize does not resize it, while getViewWidth
     * and center go on reading the new static values.
     */
    protected final Stage hud = new Stage(new StretchViewport(viewWidth, viewHeight));
    private GameListener listener;
    private InputMultiplexer input;

    public final void setListener(GameListener listener) {
        this.listener = listener;
    }

    public void changeScreen(int id) {
        // With no listener set, the id is dropped silently.
        if (listener != null) {
            listener.onChangeScreen(id);
        }
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public void addActor(Actor actor) {
        hud.addActor(actor);
    }

    public void removeFromStage(Actor actor) {
        actor.remove();
    }

    public void center(Actor actor, boolean horizontally, boolean vertically) {
        if (horizontally) {
            // Uses the view size, so the result is right for actors placed directly on the stage;
            // a 200 px wide actor in a 960 px view gets x = 380.
            actor.setX((viewWidth - actor.getWidth()) / 2);
        }
        if (vertically) {
            actor.setY((viewHeight - actor.getHeight()) / 2);
        }
    }

    public void alignLeft(Actor actor) {
        actor.setX(0);
        actor.setY((viewHeight - actor.getHeight()) / 2);
    }

    /** Called once per frame before the stage acts. */
    protected void update(float delta) {
    }

    @Override
    public void show() {
        // The screen comes first, and its input methods all return false here, so by default every
        // event passes on to the stage.
        input = new InputMultiplexer(this, hud);
        Gdx.input.setInputProcessor(input);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        update(delta);
        hud.act(delta);
        // Applied every frame because another viewport may have been applied since.
        hud.getViewport().apply();
        hud.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true re-centres the camera so that the view's bottom-left corner stays at the origin.
        hud.getViewport().update(width, height, true);
    }

    /** Runs inside the old screen's own input dispatch, so disposing waits for the next frame. */
    @Override
    public void hide() {
        // A processor set by something other than this screen is left in place.
        if (Gdx.input.getInputProcessor() == input) {
            Gdx.input.setInputProcessor(null);
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                dispose();
            }
        });
    }

    @Override
    public void dispose() {
        hud.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
