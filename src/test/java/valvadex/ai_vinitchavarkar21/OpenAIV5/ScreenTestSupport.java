/*
 * Base for the screen tests. Before a test class runs it starts one OpenAIServer on port 0 and
 * publishes its base URL in the openai.base.url system property; after the class it stops the
 * server and clears the property. The helpers cover the three steps every test needs: type into a
 * TextBox and click its Button, read a Label's rendered text, and poll the main looper until a
 * condition holds while the extension answers on other threads.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import standin.OpenAIServer;

/** Starts the OpenAI stand-in on a free loopback port for the screens' extension, and drives the screens. */
abstract class ScreenTestSupport {
    static OpenAIServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one it got.
        server = OpenAIServer.start(0);
        System.setProperty("openai.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("openai.base.url");
    }

    /**
     * Restores the live URL after every test, so a test that called stopService cannot leave later
     * tests pointed at a closed port.
     */
    @After
    public void answerAgain() {
        System.setProperty("openai.base.url", server.baseUrl());
    }

    /** Points the extension at a port where nothing answers. */
    static void stopService() throws Exception {
        // Starting on port 0 and stopping at once yields the URL of a port that was just free and
        // now has no listener.
        OpenAIServer stopped = OpenAIServer.start(0);
        stopped.stop();
        System.setProperty("openai.base.url", stopped.baseUrl());
    }

    /** Runs the main looper until the condition holds, while the extension works off the main thread. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit. Each round sleeps 10 ms and then runs every due main-looper task, so
        // results posted from worker threads reach the views.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void ask(TextBox box, Button button, String text) {
        ((EditText) box.getView()).setText(text);
        // performClick runs the click listener synchronously, so the Click handler has already run
        // its synchronous part when ask returns.
        button.getView().performClick();
    }

    static String shown(Label label) {
        return ((TextView) label.getView()).getText().toString();
    }
}
