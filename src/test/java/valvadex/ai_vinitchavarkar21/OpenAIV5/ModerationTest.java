/*
 * Drives Screen4 against the local OpenAIServer: types a text, clicks, and waits for the title to
 * return from Loading... before reading Label1. The label is read two ways. shown gives the
 * rendered plain text, one line per category. Label1.Text() gives the HTML the screen wrote, whose
 * colour spans mark OK in teal and flagged lines in red. An empty input takes the server's error
 * path instead, so that test waits for the label to fill rather than for the title.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModerationTest extends ScreenTestSupport {
    private static final String TITLE = "OpenAI: Text moderation (Alex Example)";

    @Test
    public void aFriendlyTextIsOkWithALinePerCategory() throws Exception {
        Screen4 screen = Robolectric.buildActivity(Screen4.class).setup().get();
        // Pre-filled so that the empty-label assert right after the click shows the label is
        // cleared as the request starts.
        screen.Label1.Text("old result");
        ask(screen.TextBox1, screen.Button1, "Have a nice day");
        assertEquals("Loading...", screen.getTitle().toString());
        assertEquals("", shown(screen.Label1));
        waitUntil(() -> screen.getTitle().toString().equals(TITLE));
        assertEquals("Text considered OK, no issues.\nHate: 0%\nHarassment: 0%\nSelf-harm: 0%\nSexual: 0%\n"
                + "Violence: 0%\n", shown(screen.Label1));
        // Text() returns the markup rather than the rendered text, so this pins the teal spans and
        // the <br> line breaks behind the plain lines checked above.
        assertTrue(screen.Label1.Text().startsWith("<span style=\"color:teal\">Text considered OK, no issues.</span><br>"
                + "<span style=\"color:teal\">Hate: 0%</span><br>"));
    }

    @Test
    public void aViolentTextIsFlaggedOnItsCategory() throws Exception {
        Screen4 screen = Robolectric.buildActivity(Screen4.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "I will punch you, then kill you");
        waitUntil(() -> screen.getTitle().toString().equals(TITLE));
        assertEquals("Text considered undecent!\nHate: 0%\nHarassment: 0%\nSelf-harm: 0%\nSexual: 0%\n"
                + "Violence: 100% (flagged)\n", shown(screen.Label1));
        String html = screen.Label1.Text();
        assertTrue(html.startsWith("<span style=\"color:red\">Text considered undecent!</span><br>"));
        // lastIndexOf picks the final span, so Violence must be the last category line, and it
        // must be red.
        assertEquals("<span style=\"color:red\">Violence: 100% (flagged)</span><br>", html.substring(html.lastIndexOf("<span")));
    }

    @Test
    public void anEmptyTextShowsTheServersError() throws Exception {
        Screen4 screen = Robolectric.buildActivity(Screen4.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "");
        // The label starts empty, so any text at all means the server's error has come back.
        waitUntil(() -> !shown(screen.Label1).isEmpty());
        assertEquals("[Error] The input must not be empty.", shown(screen.Label1));
    }
}
