package krk;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import org.mockito.stubbing.Answer;

/**
 * Starts one headless application for the test JVM and installs a mock GL20 on which shaders
 * compile and link, so SpriteBatch and Stage can be built without a display.
 */
public final class TestGdx {
    private static GL20 gl;

    private TestGdx() {
    }

    public static synchronized void start() {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            // Saved games go to a folder of their own, never to the player's own preferences.
            config.preferencesDirectory = ".prefs-test/";
            new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        if (gl == null) {
            gl = mock(GL20.class);
            // Status queries report success; other queries (e.g. active attributes) report none.
            Answer<Void> success = invocation -> {
                int pname = invocation.getArgument(1);
                if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                    invocation.<IntBuffer>getArgument(2).put(0, 1);
                }
                return null;
            };
            doAnswer(success).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
            doAnswer(success).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
        }
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }
}
