/*
 * Robolectric tests that drive Screen1 and Screen5 the way a user would: they type into TextBox1
 * and click Button1 through the ask helper, then wait until the title or a label shows that the
 * request is over. They cover the busy state during a request, the conversation text in Label1,
 * Screen1's token count and button timer, and how both screens show an error, including one after
 * stopService.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ScreenTestSupport {
    /**
     * Titles the screens show once a request is over; waiting for them is how the tests know a
     * reply or error arrived.
     */
    private static final String TITLE1 = "OpenAI: Normal chat (Sam Rivera)";
    private static final String TITLE5 = "OpenAI: Streaming chat (Alex Doe)";

    @Test
    public void screen1ChatsAndCountsTheTokensOfTwoQuestions() throws Exception {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "Say \"hi\" twice");
        assertEquals("\n\nYou: Say \"hi\" twice", shown(screen.Label1));
        // While the request runs, the title changes, the button is disabled and the text box is
        // emptied, all before any answer comes back.
        assertEquals("Loading, please wait...", screen.getTitle().toString());
        assertFalse(screen.Button1.getView().isEnabled());
        assertEquals("", ((EditText) screen.TextBox1.getView()).getText().toString());
        waitUntil(() -> screen.getTitle().toString().equals(TITLE1));
        // the stand-in echoes the question as the server got it: the double quotes became single ones
        assertEquals("\n\nYou: Say \"hi\" twice\nAI: Say 'hi' twice", shown(screen.Label1));
        // The count is a running total: 6 after the first reply, 8 after the second.
        assertEquals("6 tokens spent so far", shown(screen.Label2));

        ask(screen.TextBox1, screen.Button1, "Thanks");
        waitUntil(() -> shown(screen.Label1).endsWith("You: Thanks\nAI: Thanks"));
        assertEquals("8 tokens spent so far", shown(screen.Label2));
    }

    @Test
    public void screen1ClockEnablesTheButtonTenSecondsAfterAClickAndStops() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "Hello");
        // 9.9 s after the click the button is still off and 0.1 s later it is on, so the delay is
        // 10 s; disabling it by hand and idling 30 s more shows that the timer does not fire
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_900));
        assertFalse(screen.Button1.getView().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.Button1.getView().isEnabled());
        screen.Button1.getView().setEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(screen.Button1.getView().isEnabled());
    }

    @Test
    public void screen1ShowsTheServersErrorAndAFailedConnection() throws Exception {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        // An empty prompt is still sent, and the label shows the server's error message after "AI:
        // [Error] ".
        ask(screen.TextBox1, screen.Button1, "");
        waitUntil(() -> screen.getTitle().toString().equals(TITLE1));
        assertEquals("\n\nYou: \nAI: [Error] The prompt must not be empty.", shown(screen.Label1));

        stopService();
        ask(screen.TextBox1, screen.Button1, "Anyone?");
        waitUntil(() -> screen.getTitle().toString().equals(TITLE1));
        // After stopService the exact message varies, so only the shape of the last lines is
        // matched.
        assertTrue(shown(screen.Label1), shown(screen.Label1).matches("(?s).*You: Anyone\\?\nAI: \\[Error\\] .+"));
    }

    @Test
    public void screen5StreamsEachAnswerIntoOneLine() throws Exception {
        Screen5 screen = Robolectric.buildActivity(Screen5.class).setup().get();
        ask(screen.TextBox1, screen.Button1, "one two three");
        assertEquals("Loading...", screen.getTitle().toString());
        assertFalse(screen.Button1.getView().isEnabled());
        waitUntil(() -> screen.Button1.getView().isEnabled());
        assertEquals(TITLE5, screen.getTitle().toString());
        ask(screen.TextBox1, screen.Button1, "four five");
        waitUntil(() -> screen.Button1.getView().isEnabled());
        // Each streamed answer ends up on a single "AI:" line, after the "AI: Hi!" greeting that
        // Label1 starts with.
        assertEquals("AI: Hi!\n\nYou: one two three\nAI: one two three\n\nYou: four five\nAI: four five",
                shown(screen.Label1));
    }

    @Test
    public void screen5ShowsAnError() throws Exception {
        Screen5 screen = Robolectric.buildActivity(Screen5.class).setup().get();
        stopService();
        ask(screen.TextBox1, screen.Button1, "Hello?");
        waitUntil(() -> shown(screen.Label1).contains("[Error]"));
        // On an error, a blank line separates the question from the error line, and the title is
        // still set back.
        assertTrue(shown(screen.Label1).startsWith("AI: Hi!\n\nYou: Hello?\n\nAI: [Error]"));
        assertEquals(TITLE5, screen.getTitle().toString());
    }
}
