package krk.engine.game.base;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import krk.game.engine.actors.DamageInfo;

/**
 * Moves the world camera onto a target entity each frame, kept inside the level bounds. On an axis
 * where the level is smaller than the view, the view is centred on the level.
 */
public class CameraController {
    public final OrthographicCamera camera = new OrthographicCamera();
    private DamageInfo target;
    private Rectangle bounds;

    CameraController(float viewWidth, float viewHeight) {
        camera.setToOrtho(false, viewWidth, viewHeight);
    }

    /** Follows target from the next frame on; null stops following and leaves the camera. */
    public void follow(DamageInfo target) {
        this.target = target;
    }

    /** The area the view must stay in; null = no limit. */
    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    void update() {
        if (target != null) {
            camera.position.set(target.getX(), target.getY(), 0);
        }
        if (bounds != null) {
            camera.position.x = clamp(camera.position.x, bounds.x, bounds.width,
                    camera.viewportWidth * camera.zoom);
            camera.position.y = clamp(camera.position.y, bounds.y, bounds.height,
                    camera.viewportHeight * camera.zoom);
        }
        camera.update();
    }

    private static float clamp(float centre, float start, float size, float view) {
        if (size <= view) {
            return start + size / 2;
        }
        return MathUtils.clamp(centre, start + view / 2, start + size - view / 2);
    }
}
