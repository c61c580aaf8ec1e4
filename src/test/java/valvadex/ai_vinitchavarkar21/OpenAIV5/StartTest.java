/*
 * Starts each screen through Robolectric and checks the state $define leaves: titles, starting
 * label texts, button captions, text box hints and multi-line flags, and whether arrangements and
 * text boxes fill their parents. Screen1 is reached through the package's launcher intent, so the
 * test also proves that the manifest launches it. Screen4 calls its error handler directly to show
 * that the label renders HTML. Screen5 checks that an empty question leaves the label, the title
 * and the button unchanged.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.TextBox;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen starts as Android starts it and shows its designer properties. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Fills its parent: all the room along the parent's direction, the parent's size across it. */
    private static void assertFills(AndroidViewComponent component, boolean width, boolean height) {
        View view = component.getView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        boolean horizontal = ((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL;
        if (width) {
            // In a vertical parent, filling the width is MATCH_PARENT and filling the height is 0
            // with weight 1, so the layout hands the spare room to it. In a horizontal parent the
            // two roles swap.
            assertEquals(horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, params.width);
        }
        if (height) {
            assertEquals(horizontal ? LinearLayout.LayoutParams.MATCH_PARENT : 0, params.height);
        }
        // The weight is 1 exactly when the dimension along the parent fills. A weight on a
        // component that should not fill that way also fails here.
        assertEquals(horizontal ? width : height, params.weight == 1f);
    }

    private static void assertBox(TextBox box, String hint, boolean multiLine) {
        EditText view = (EditText) box.getView();
        assertEquals(hint, view.getHint().toString());
        // The multi-line input flag decides whether the box accepts line breaks.
        assertEquals(multiLine, (view.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
        assertFills(box, true, false);
    }

    private static String text(AndroidViewComponent button) {
        return ((Button) button.getView()).getText().toString();
    }

    @Test
    public void screen1StartsFromTheLauncherIntent() throws Exception {
        // Asks the package manager which activity launches the package and builds that one. If the
        // manifest names another screen, the cast to Screen1 throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valvadex.ai_vinitchavarkar21.OpenAIV5");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen1 screen = (Screen1) Robolectric.buildActivity(type, intent).setup().get();
        assertEquals("OpenAI: Normal chat (Sam Rivera)", screen.getTitle().toString());
        assertFills(screen.VerticalScrollArrangement1, true, true);
        assertEquals("", ScreenTestSupport.shown(screen.Label1));
        assertFills(screen.HorizontalArrangement1, true, false);
        assertBox(screen.TextBox1, "Enter your question here", true);
        assertEquals("Post Question", text(screen.Button1));
        assertEquals("0 tokens spent so far", ScreenTestSupport.shown(screen.Label2));
    }

    @Test
    public void screen2Starts() {
        Screen2 screen = Robolectric.buildActivity(Screen2.class).setup().get();
        assertEquals("OpenAI: Image generation (Sam Example)", screen.getTitle().toString());
        assertFills(screen.HorizontalArrangement1, true, false);
        assertBox(screen.TextBox1, "What do you want to draw?", false);
        assertEquals("Draw for me!", text(screen.Button1));
    }

    @Test
    public void screen4StartsWithItsLabelInHtml() throws Throwable {
        Screen4 screen = Robolectric.buildActivity(Screen4.class).setup().get();
        assertEquals("OpenAI: Text moderation (Alex Example)", screen.getTitle().toString());
        assertBox(screen.TextBox1, "Enter some text here to check for moderation issues!", true);
        assertEquals("Check now!", text(screen.Button1));
        // Called directly rather than through dispatch. The label renders HTML, so the bold tags
        // vanish from the shown text.
        screen.OpenAI1$Error("<b>no</b> key", "ModerateText");
        assertEquals("[Error] no key", ScreenTestSupport.shown(screen.Label1));
    }

    @Test
    public void screen5StartsAndAnEmptyQuestionDoesNothing() {
        Screen5 screen = Robolectric.buildActivity(Screen5.class).setup().get();
        assertEquals("OpenAI: Streaming chat (Alex Doe)", screen.getTitle().toString());
        assertFills(screen.VerticalScrollArrangement1, true, true);
        assertEquals("AI: Hi!", ScreenTestSupport.shown(screen.Label1));
        assertFills(screen.HorizontalArrangement1, true, false);
        assertBox(screen.TextBox1, "Enter your question here", true);
        assertEquals("Post Question", text(screen.Button1));

        ScreenTestSupport.ask(screen.TextBox1, screen.Button1, "");
        // Runs a second of main-looper time for anything the click posted. The label, the title
        // and the enabled button must all be as before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("AI: Hi!", ScreenTestSupport.shown(screen.Label1));
        assertEquals("OpenAI: Streaming chat (Alex Doe)", screen.getTitle().toString());
        assertTrue(screen.Button1.getView().isEnabled());
    }
}
