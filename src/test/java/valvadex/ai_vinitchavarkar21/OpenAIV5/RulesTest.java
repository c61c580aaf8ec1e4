/*
 * Loops over Screen1, Screen2, Screen4 and Screen5 and calls their compiled runtime code directly
 * or through EventDispatcher. Handlers are injected by calling runtime.setThisForm and then
 * runtime.addToCurrentFormEnvironment. Each one is a counter procedure that bumps the shared calls
 * field and may throw. Because calls is an instance field shared across loop rounds, each round
 * resets it before counting. Alerts are read through ShadowAlertDialog, which is reset per round
 * so that only the current screen's dialog is seen.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.youngandroid.runtime;
import gnu.expr.ModuleMethod;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import gnu.math.IntNum;
import java.util.List;
import kawa.lib.misc;
import kawa.standard.Scheme;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules in the screens' own code that their jobs rest on, for each of the four screens. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final List<Class<? extends Form>> SCREENS = List.of(Screen1.class, Screen2.class, Screen4.class,
            Screen5.class);
    /**
     * Incremented by every applyN of a procedure built by counter; tests reset it per screen.
     */
    private int calls;

    /**
     * Reads a public field by its exact name through reflection, whether a component or a compiled
     * procedure with a mangled name.
     */
    private static Object field(Object screen, String name) throws Exception {
        return screen.getClass().getField(name).get(screen);
    }

    /**
     * The procedure counts the call, then throws the given exception, or returns null when none is
     * given.
     */
    private Procedure counter(RuntimeException thrown) {
        return new Procedure("counter") {
            @Override
            public Object applyN(Object[] args) {
                calls++;
                if (thrown != null) {
                    throw thrown;
                }
                return null;
            }
        };
    }

    @Test
    public void dispatchEventDropsUnboundNamesAndRunsOnlyTheBoundComponentsHandler() throws Throwable {
        for (Class<? extends Form> type : SCREENS) {
            Form screen = Robolectric.buildActivity(type).setup().get();
            Component button = (Component) field(screen, "Button1");
            calls = 0;
            // Registers a component name that nothing in the environment is bound to yet, so the
            // dispatch below finds no component and returns false.
            EventDispatcher.registerEventForDelegation(screen, "Ghost", "Tap");
            assertFalse(EventDispatcher.dispatchEvent(button, "Tap"));
            // Makes this screen the runtime's current form, so the two bindings below land in its
            // environment.
            runtime.setThisForm();
            runtime.addToCurrentFormEnvironment(misc.string$To$Symbol("Ghost"), button);
            runtime.addToCurrentFormEnvironment(misc.string$To$Symbol("Ghost$Tap"), counter(null));
            // Still false and no call, even with Ghost now bound: the earlier dispatch dropped the
            // unbound name from the registry, so binding alone does not bring it back.
            assertFalse(type.getSimpleName(), EventDispatcher.dispatchEvent(button, "Tap"));
            assertEquals(type.getSimpleName(), 0, calls);
            EventDispatcher.registerEventForDelegation(screen, "Ghost", "Tap");
            // After registering again, the name is bound to this very button, so Ghost$Tap runs
            // once and the dispatch reports true.
            assertTrue(EventDispatcher.dispatchEvent(button, "Tap"));
            assertEquals(1, calls);
            // the name is bound, but to another component than the one that raised the event
            assertFalse(screen.dispatchEvent((Component) field(screen, "OpenAI1"), "Ghost", "Tap", new Object[0]));
            assertEquals(1, calls);
        }
    }

    @Test
    public void aFailingHandlerShowsTheRuntimeErrorAlertAndAStoppedOneIsQuiet() throws Throwable {
        for (Class<? extends Form> type : SCREENS) {
            Form screen = Robolectric.buildActivity(type).setup().get();
            Component button = (Component) field(screen, "Button1");
            // Clears the dialogs of the previous loop round, so getLatestAlertDialog returns this
            // screen's alert or null.
            ShadowAlertDialog.reset();
            // Click takes no arguments: the frame's match refuses the call
            assertFalse(screen.dispatchEvent(button, "Button1", "Click", new Object[] {"extra"}));
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(type.getSimpleName(), "Runtime Error", shadowOf(alert).getTitle().toString());
            assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // Pressing End Application and running the main looper must leave the activity
            // finishing.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());

            ShadowAlertDialog.reset();
            runtime.setThisForm();
            // Rebinds Button1$Click to a counter that throws StopBlocksExecution. The dispatch
            // then reports false and no dialog appears, so this exception ends a handler silently.
            runtime.addToCurrentFormEnvironment(misc.string$To$Symbol("Button1$Click"), counter(new StopBlocksExecution()));
            assertFalse(screen.dispatchEvent(button, "Button1", "Click", new Object[0]));
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        }
        // The second argument of RespondedToChat is a word instead of a number. The + in Screen1's
        // handler fails with a titled alert, and Label2 keeps its starting count.
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        EventDispatcher.dispatchEvent(screen.OpenAI1, "RespondedToChat", "Hi", "many");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bad arguments to +", shadowOf(alert).getTitle().toString());
        assertEquals("0 tokens spent so far", ScreenTestSupport.shown(screen.Label2));
    }

    @Test
    public void lookupInFormEnvironmentGivesTheDefaultUnlessBound() throws Throwable {
        // A symbol that no screen binds.
        SimpleSymbol unbound = misc.string$To$Symbol("Nothing");
        for (Class<? extends Form> type : SCREENS) {
            // Constructed without onCreate, so $define never ran, yet the lookup must still return
            // the given default rather than fail.
            Form unstarted = type.getConstructor().newInstance();
            assertEquals(type.getSimpleName(), "default", type.getMethod("lookupInFormEnvironment", Symbol.class,
                    Object.class).invoke(unstarted, unbound, "default"));
            Form screen = Robolectric.buildActivity(type).setup().get();
            // The same lookup as a compiled procedure, read from the started screen's field.
            ModuleMethod lookup = (ModuleMethod) field(screen, "lookup$Mnin$Mnform$Mnenvironment");
            assertEquals("default", lookup.apply2(unbound, "default"));
            // With only the symbol given, the default is Boolean.FALSE.
            assertEquals(Boolean.FALSE, lookup.apply1(unbound));
            assertSame(field(screen, "Button1"), lookup.apply1(misc.string$To$Symbol("Button1")));
            // A String where a Symbol is expected is rejected with Kawa's WrongType.
            assertThrows(WrongType.class, () -> lookup.apply1("Button1"));
        }
    }

    @Test
    public void symbolAppendJoinsSymbolsIntoTheInternedSymbol() throws Exception {
        // Joining any$, Button and $Click must yield the interned symbol any$Button$Click, which
        // assertSame checks by identity.
        Object[] parts = {misc.string$To$Symbol("any$"), misc.string$To$Symbol("Button"), misc.string$To$Symbol("$Click")};
        for (Class<? extends Form> type : SCREENS) {
            java.lang.reflect.Method append = type.getMethod("symbolAppend", Object[].class);
            assertSame(type.getSimpleName(), misc.string$To$Symbol("any$Button$Click"), append.invoke(null,
                    (Object) parts));
            // One String part makes symbolAppend throw (reflection wraps the error), so every part
            // must be a Symbol.
            assertThrows(Exception.class, () -> append.invoke(null, (Object) new Object[] {"any$", parts[1]}));
        }
    }

    @Test
    public void capitalizeFirstLetterUpcasesOnlyTheFirstLetter() throws Throwable {
        // Started only so that Screen4 becomes the current form whose global
        // p$CapitalizeFirstLetter is looked up next.
        Robolectric.buildActivity(Screen4.class).setup();
        Procedure capitalize = (Procedure) runtime.lookupGlobalVarInCurrentFormEnvironment(
                misc.string$To$Symbol("p$CapitalizeFirstLetter"), null);
        assertEquals("Self-harm", Scheme.applyToArgs.apply2(capitalize, "self-harm").toString());
        assertEquals("A", Scheme.applyToArgs.apply2(capitalize, "a").toString());
        // The static Java method must agree with the procedure bound in the environment.
        assertEquals("Violence", Screen4.capitalizeFirstLetter("violence").toString());
    }

    @Test
    public void screen5AppendsChunksOfTheCurrentIdAndOpensALineForAnother() throws Throwable {
        Screen5 screen = Robolectric.buildActivity(Screen5.class).setup().get();
        // Trace: g$id starts at 0, so id 1 opens "AI: Hel" and g$id becomes 1; "lo" carries the
        // same id and is appended; id 2 opens "AI: Bye" and g$id becomes 2.
        EventDispatcher.dispatchEvent(screen.OpenAI1, "GotStream", 1, "Hel");
        EventDispatcher.dispatchEvent(screen.OpenAI1, "GotStream", 1, "lo");
        EventDispatcher.dispatchEvent(screen.OpenAI1, "GotStream", 2, "Bye");
        assertEquals("AI: Hi!\nAI: Hello\nAI: Bye", ScreenTestSupport.shown(screen.Label1));
        Symbol id = misc.string$To$Symbol("g$id");
        assertEquals(IntNum.make(2), runtime.lookupGlobalVarInCurrentFormEnvironment(id, null));
        // an id other than g$id opens a line and moves g$id on by one, whatever the id was
        EventDispatcher.dispatchEvent(screen.OpenAI1, "GotStream", 7, "Late");
        assertEquals("AI: Hi!\nAI: Hello\nAI: Bye\nAI: Late", ScreenTestSupport.shown(screen.Label1));
        // 3, not 7: g$id counts opened lines and never copies the incoming id.
        assertEquals(IntNum.make(3), runtime.lookupGlobalVarInCurrentFormEnvironment(id, null));
    }
}
