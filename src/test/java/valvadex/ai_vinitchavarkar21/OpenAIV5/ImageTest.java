/*
 * Drives Screen2 against the local OpenAIServer that ScreenTestSupport starts. Each test builds
 * the activity, types a prompt, clicks, and then polls the main looper until a picture or an alert
 * dialog appears. The first test follows one request from the Loading... title to a 256-by-256
 * bitmap and the restored title, then checks that a second prompt replaces that bitmap with one
 * whose centre pixel differs. The second test checks the error dialog that an empty prompt opens.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest extends ScreenTestSupport {
    private static final String TITLE = "OpenAI: Image generation (Sam Example)";

    /**
     * Gives null until the ImageView holds a drawable. The cast assumes a BitmapDrawable and
     * throws ClassCastException for any other kind. waitUntil polls this until the picture
     * arrives.
     */
    private static Bitmap picture(Screen2 screen) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) screen.Image1.getView()).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void drawsTwoPromptsAsTwoPictures() throws Exception {
        Screen2 screen = Robolectric.buildActivity(Screen2.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "a red boat");
        // Checked straight after the click, before any looper run, so the screen sets this title
        // inside its Click handler.
        assertEquals("Loading...", screen.getTitle().toString());
        waitUntil(() -> picture(screen) != null);
        Bitmap boat = picture(screen);
        assertEquals(256, boat.getWidth());
        assertEquals(256, boat.getHeight());
        assertEquals(TITLE, screen.getTitle().toString());

        ask(screen.TextBox1, screen.Button1, "a green tree");
        // Compares references, so the wait ends as soon as the view holds any bitmap object other
        // than the first one.
        waitUntil(() -> picture(screen) != boat);
        // At 256 by 256, pixel (128, 128) is the centre, so the two prompts must give pictures
        // that differ there.
        assertNotEquals(boat.getPixel(128, 128), picture(screen).getPixel(128, 128));
    }

    @Test
    public void anEmptyPromptOpensTheErrorDialog() throws Exception {
        Screen2 screen = Robolectric.buildActivity(Screen2.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error!", shadowOf(dialog).getTitle().toString());
        assertEquals("The prompt must not be empty.", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(TITLE, screen.getTitle().toString());
    }
}
