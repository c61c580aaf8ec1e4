/*
 * Builds and runs one chat screen. The screen holds a scrolling transcript label, a question box
 * with a send button, a token counter label, a clock and an OpenAI component. run(CallContext)
 * records every global, design property, component and event handler. Each is applied to the live
 * runtime at once when the runtime's REPL flag is set, or queued in lists otherwise. $define then
 * replays those queues in a fixed order to construct the components. Components deliver their
 * events through dispatchEvent, which finds each handler in the form environment by the full event
 * name. Screen1Frame maps ModuleMethod selector numbers back to the methods here.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.VerticalScrollArrangement;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import com.gordonlu.openai.OpenAI;
import com.gordonlu.openai.helpers.Role;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Serves as the app's form and as a Runnable. run() executes the screen body, and $define turns
 * the queued work into live components.
 */
public class Screen1 extends Form implements Runnable {
    /**
     * Static handle to the live screen. run() clears it, and $define sets it to this only after
     * run() has finished, so it stays null while the body is executing.
     */
    public static Screen1 Screen1;
    /**
     * Each ModuleMethod field wraps one method of this class under the selector number given in
     * the constructor. Screen1Frame maps that number back to the method, so a handler bound in an
     * environment can be applied like any Scheme procedure.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod onCreate;
    /**
     * Debug flag, reset to false at the start of run().
     */
    public Boolean $Stdebug$Mnform$St;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    /**
     * Filled in $define through addToGlobalVarEnvironment, one binding for each queued global.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Pending promises, newest first. $define reverses the list and forces each one before any
     * component is constructed.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps names to the form itself, to each created component and to each event handler.
     * dispatchEvent and lookupHandler read only from here, so a component or handler missing from
     * it never receives its events.
     */
    public Environment form$Mnenvironment;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    /**
     * Pending (component . event) pairs, newest first, which $define registers with
     * EventDispatcher.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Pending four-element descriptors of container, class name, component name and property
     * thunk, newest first. $define reverses them so each container is built before the components
     * placed in it.
     */
    public LList components$Mnto$Mncreate;
    /**
     * Pending (variable, thunk) pairs. $define reverses them and binds each variable to its
     * thunk's result.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * The form's own symbol, recorded by run().
     */
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Zero-argument thunks used as initial values and property setters. Being static, they are
     * reassigned by every constructor call, and all of them route through the frame created there.
     */
    static ModuleMethod nullValueThunk;
    static ModuleMethod apiKeyThunk;
    static ModuleMethod tokensSpentTotalThunk;
    static ModuleMethod screenPropertiesThunk;
    static ModuleMethod verticalScrollArrangement1InReplThunk;
    static ModuleMethod verticalScrollArrangement1Thunk;
    static ModuleMethod label1InReplThunk;
    static ModuleMethod label1Thunk;
    public final ModuleMethod Button1$Click;
    /**
     * Component fields are filled reflectively in $define by a field set keyed on the component's
     * symbol. Each field name must therefore equal the name recorded in run(), such as Button1.
     */
    public Button Button1;
    public final ModuleMethod Clock1$Timer;
    public Clock Clock1;
    public final ModuleMethod OpenAI1$RespondedToChat;
    public OpenAI OpenAI1;
    public final ModuleMethod OpenAI1$Error;
    public HorizontalArrangement HorizontalArrangement1;
    public Label Label1;
    public Label Label2;
    public TextBox TextBox1;
    public VerticalScrollArrangement VerticalScrollArrangement1;
    static ModuleMethod horizontalArrangement1InReplThunk;
    static ModuleMethod horizontalArrangement1Thunk;
    static ModuleMethod textBox1InReplThunk;
    static ModuleMethod textBox1Thunk;
    static ModuleMethod button1InReplThunk;
    static ModuleMethod button1Thunk;
    static ModuleMethod label2InReplThunk;
    static ModuleMethod label2Thunk;
    static ModuleMethod clock1InReplThunk;
    static ModuleMethod clock1Thunk;
    /**
     * Symbols naming the procedures, components, properties and events used below, each made once
     * when the class loads.
     */
    static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
    static final SimpleSymbol DISPATCH_GENERIC_EVENT_SYMBOL;
    static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
    static final SimpleSymbol SEND_ERROR_SYMBOL;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
    static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
    static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
    static final SimpleSymbol GET_SIMPLE_NAME_SYMBOL;
    static final SimpleSymbol ERROR_SYMBOL;
    static final SimpleSymbol OPENAI1_ERROR_SYMBOL;
    static final SimpleSymbol TEXT_SYMBOL;
    /**
     * Source-positioned lists of argument types handed to runtime primitive calls. Each element
     * gives the type, "text" or "number", that the matching argument is coerced to.
     */
    static final PairWithPosition JOIN_ERROR_LOCATION;
    static final SimpleSymbol ERROR_VARIABLE_SYMBOL;
    static final SimpleSymbol RESPONDED_TO_CHAT_SYMBOL;
    static final SimpleSymbol OPENAI1_RESPONDED_TO_CHAT_SYMBOL;
    static final PairWithPosition JOIN_SPENT_LOCATION;
    static final SimpleSymbol NUMBER_SYMBOL;
    static final PairWithPosition ADD_LOCATION;
    static final SimpleSymbol TOKENS_SPENT_VARIABLE_SYMBOL;
    static final PairWithPosition JOIN_RESPONSE_LOCATION;
    static final SimpleSymbol RESPONSE_VARIABLE_SYMBOL;
    static final FString OPENAI_CLASS_NAME;
    static final FString OPENAI_CLASS_NAME_REPL;
    static final SimpleSymbol TIMER_SYMBOL;
    static final SimpleSymbol CLOCK1_TIMER_SYMBOL;
    static final FString CLOCK_CLASS_NAME;
    static final IntNum TIMER_INTERVAL_VALUE;
    static final SimpleSymbol TIMER_INTERVAL_SYMBOL;
    static final FString CLOCK_CLASS_NAME_REPL;
    static final FString LABEL_CLASS_NAME_2;
    static final SimpleSymbol LABEL2_SYMBOL;
    static final FString LABEL_CLASS_NAME_REPL2;
    static final SimpleSymbol CLICK_SYMBOL;
    static final SimpleSymbol BUTTON1_CLICK_SYMBOL;
    static final SimpleSymbol ENABLED_SYMBOL;
    static final SimpleSymbol TIMER_ENABLED_SYMBOL;
    static final SimpleSymbol CLOCK1_SYMBOL;
    static final PairWithPosition CALL_LOCATION;
    static final DFloNum DOUBLE_VALUE_0_4;
    static final IntNum INT_VALUE_700;
    static final PairWithPosition REPLACE_ALL_LOCATION;
    static final SimpleSymbol CHAT_SYMBOL;
    static final SimpleSymbol OPENAI1_SYMBOL;
    static final PairWithPosition JOIN_USER_LOCATION;
    static final FString BUTTON_CLASS_NAME;
    static final SimpleSymbol BUTTON1_SYMBOL;
    static final FString BUTTON_CLASS_NAME_REPL;
    static final FString TEXTBOX_CLASS_NAME;
    static final SimpleSymbol MULTI_LINE_SYMBOL;
    static final SimpleSymbol HINT_SYMBOL;
    static final SimpleSymbol TEXTBOX1_SYMBOL;
    static final FString TEXTBOX_CLASS_NAME_REPL;
    static final FString HORIZONTAL_ARRANGEMENT_CLASS_NAME;
    static final SimpleSymbol HORIZONTAL_ARRANGEMENT1_SYMBOL;
    static final FString HORIZONTAL_ARRANGEMENT_CLASS_NAME_REPL;
    static final FString LABEL_CLASS_NAME;
    static final SimpleSymbol TEXT_PROPERTY_SYMBOL;
    static final SimpleSymbol LABEL1_SYMBOL;
    static final FString LABEL_CLASS_NAME_REPL;
    static final FString VERTICAL_SCROLL_ARRANGEMENT_CLASS_NAME;
    static final SimpleSymbol WIDTH_SYMBOL;
    static final IntNum NEGATIVE_TWO_VALUE;
    static final SimpleSymbol HEIGHT_SYMBOL;
    static final SimpleSymbol VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL;
    static final FString VERTICAL_SCROLL_ARRANGEMENT_CLASS_NAME_REPL;
    static final SimpleSymbol TITLE_SYMBOL;
    static final SimpleSymbol THEME_SYMBOL;
    static final SimpleSymbol SIZING_SYMBOL;
    static final SimpleSymbol BOOLEAN_SYMBOL;
    static final SimpleSymbol SHOW_LISTS_AS_JSON_SYMBOL;
    static final SimpleSymbol SCREEN_ORIENTATION_SYMBOL;
    static final SimpleSymbol APP_NAME_SYMBOL;
    static final IntNum INT_VALUE_0;
    static final SimpleSymbol TOKENS_SPENT_TOTAL_SYMBOL;
    static final PairWithPosition DEOBFUSCATE_LOCATION_THUNK;
    static final PairWithPosition DEOBFUSCATE_LOCATION;
    static final SimpleSymbol API_KEY_SYMBOL;
    static final SimpleSymbol NULL_VALUE_SYMBOL;
    static final SimpleSymbol GET_MESSAGE_SYMBOL;
    static final SimpleSymbol SCREEN1_SYMBOL;

    static {
        try {
            // readResolve returns the shared instance for the name. Symbols built from the same
            // text therefore compare equal by identity and find the same environment binding.
            LOOKUP_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_GENERIC_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            DISPATCH_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            GET_SIMPLE_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("Error").readResolve();
            OPENAI1_ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("OpenAI1$Error").readResolve();
            TEXT_SYMBOL = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            // Three text slots for the three-part join in OpenAI1$Error.
            JOIN_ERROR_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 364727), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 364722), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 364716);
            ERROR_VARIABLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("$error").readResolve();
            RESPONDED_TO_CHAT_SYMBOL = (SimpleSymbol) new SimpleSymbol("RespondedToChat").readResolve();
            OPENAI1_RESPONDED_TO_CHAT_SYMBOL = (SimpleSymbol) new SimpleSymbol("OpenAI1$RespondedToChat").readResolve();
            // Two text slots for the Label2 join in OpenAI1$RespondedToChat.
            JOIN_SPENT_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356944), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356938);
            NUMBER_SYMBOL = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            // Two number slots for adding a reply's token count to the running total.
            ADD_LOCATION = PairWithPosition.make(NUMBER_SYMBOL, PairWithPosition.make(NUMBER_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356774), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356766);
            TOKENS_SPENT_VARIABLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("$tokensSpent").readResolve();
            // Three text slots for the reply join in OpenAI1$RespondedToChat.
            JOIN_RESPONSE_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356612), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356607), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 356601);
            RESPONSE_VARIABLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("$response").readResolve();
            OPENAI_CLASS_NAME = new FString("com.gordonlu.openai.OpenAI");
            OPENAI_CLASS_NAME_REPL = new FString("com.gordonlu.openai.OpenAI");
            TIMER_SYMBOL = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
            CLOCK1_TIMER_SYMBOL = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
            CLOCK_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Clock");
            // The Clock's TimerInterval is in milliseconds, so the clock fires ten seconds after
            // Button1$Click enables it.
            TIMER_INTERVAL_VALUE = IntNum.make(10000);
            TIMER_INTERVAL_SYMBOL = (SimpleSymbol) new SimpleSymbol("TimerInterval").readResolve();
            CLOCK_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.Clock");
            LABEL_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Label");
            LABEL2_SYMBOL = (SimpleSymbol) new SimpleSymbol("Label2").readResolve();
            LABEL_CLASS_NAME_REPL2 = new FString("com.google.appinventor.components.runtime.Label");
            CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            BUTTON1_CLICK_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
            ENABLED_SYMBOL = (SimpleSymbol) new SimpleSymbol("Enabled").readResolve();
            TIMER_ENABLED_SYMBOL = (SimpleSymbol) new SimpleSymbol("TimerEnabled").readResolve();
            CLOCK1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
            // Six slots, text, text, text, number, number, text, one for each argument
            // Button1$Click passes to Chat, in the same order.
            CALL_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(NUMBER_SYMBOL, PairWithPosition.make(NUMBER_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254475), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254468), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254461), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254456), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254451), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254445);
            // Passed to Chat as the fifth argument; INT_VALUE_700 on the next line is the fourth.
            DOUBLE_VALUE_0_4 = DFloNum.make(0.4d);
            INT_VALUE_700 = IntNum.make(700);
            // Three text slots for the quote replacement: the source text, the text to find and
            // its replacement.
            REPLACE_ALL_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254330), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254325), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254319);
            CHAT_SYMBOL = (SimpleSymbol) new SimpleSymbol("Chat").readResolve();
            OPENAI1_SYMBOL = (SimpleSymbol) new SimpleSymbol("OpenAI1").readResolve();
            JOIN_USER_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254138), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254133), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 254127);
            BUTTON_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Button");
            BUTTON1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
            BUTTON_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.Button");
            TEXTBOX_CLASS_NAME = new FString("com.google.appinventor.components.runtime.TextBox");
            MULTI_LINE_SYMBOL = (SimpleSymbol) new SimpleSymbol("MultiLine").readResolve();
            HINT_SYMBOL = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
            TEXTBOX1_SYMBOL = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
            TEXTBOX_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.TextBox");
            HORIZONTAL_ARRANGEMENT_CLASS_NAME = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            HORIZONTAL_ARRANGEMENT1_SYMBOL = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
            HORIZONTAL_ARRANGEMENT_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            LABEL_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Label");
            TEXT_PROPERTY_SYMBOL = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            LABEL1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
            LABEL_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.Label");
            VERTICAL_SCROLL_ARRANGEMENT_CLASS_NAME = new FString("com.google.appinventor.components.runtime.VerticalScrollArrangement");
            WIDTH_SYMBOL = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            // The runtime's fill-parent length. It is used for both sizes of the scroll
            // arrangement and for the widths of the horizontal arrangement and the text box.
            NEGATIVE_TWO_VALUE = IntNum.make(-2);
            HEIGHT_SYMBOL = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL = (SimpleSymbol) new SimpleSymbol("VerticalScrollArrangement1").readResolve();
            VERTICAL_SCROLL_ARRANGEMENT_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.VerticalScrollArrangement");
            TITLE_SYMBOL = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            THEME_SYMBOL = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
            SIZING_SYMBOL = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            BOOLEAN_SYMBOL = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            SHOW_LISTS_AS_JSON_SYMBOL = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
            SCREEN_ORIENTATION_SYMBOL = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
            APP_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            INT_VALUE_0 = IntNum.make(0);
            // Global variable symbols carry a "g$" prefix. This one holds the running token total.
            TOKENS_SPENT_TOTAL_SYMBOL = (SimpleSymbol) new SimpleSymbol("g$tokensSpentTotal").readResolve();
            DEOBFUSCATE_LOCATION_THUNK = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 33010), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 33004);
            DEOBFUSCATE_LOCATION = PairWithPosition.make(TEXT_SYMBOL, PairWithPosition.make(TEXT_SYMBOL, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 33010), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen1.yail", 33004);
            API_KEY_SYMBOL = (SimpleSymbol) new SimpleSymbol("").readResolve();
            // Bound by $define, through nullValueThunk, as one more global.
            NULL_VALUE_SYMBOL = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE_SYMBOL = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            SCREEN1_SYMBOL = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
        } catch (Throwable undeclared$) {
            // Any failure while building the constants is rethrown unchecked from the class
            // initializer.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Executes the screen body: it sets up the two environments and the pending lists, then
     * handles each global, property group, component and handler in turn. Every step applies its
     * work to the live runtime or queues it for $define. The choice is made per step by
     * runtime.$Stthis$Mnis$Mnthe$Mnrepl$St: any value other than Boolean.FALSE takes the immediate
     * branch, whose results are written to $result.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        // Runs the runtime module body so its procedures and flags are in place before they are
        // read below.
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        SimpleSymbol symbol = SCREEN1_SYMBOL;
        // Named after the form symbol. Everything dispatchEvent and lookupHandler look up is
        // stored here.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(symbol));
        CharSequence globalVarsName = strings.stringAppend(misc.symbol$To$String(symbol), "-global-vars");
        // Named by appending "-global-vars" to the form name, so Screen1 gives
        // "Screen1-global-vars". A null join result would give a null name instead.
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared so the static handle is not seen as live while the body is still running;
        // $define sets it afterwards.
        Screen1 = null;
        this.form$Mnname$Mnsymbol = symbol;
        // All four pending lists start empty, so running the body again does not keep entries from
        // an earlier run.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Immediate branch: binds the key global now, using the same primitive call that
            // apiKeyThunk makes.
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(API_KEY_SYMBOL, runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2("", ""), DEOBFUSCATE_LOCATION, "deobfuscate text")), $result);
        } else {
            // Queued branch: $define applies apiKeyThunk and binds its result under the same
            // symbol.
            addToGlobalVars(API_KEY_SYMBOL, apiKeyThunk);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // The token total starts at zero, and OpenAI1$RespondedToChat adds to it.
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(TOKENS_SPENT_TOTAL_SYMBOL, INT_VALUE_0), $result);
        } else {
            addToGlobalVars(TOKENS_SPENT_TOTAL_SYMBOL, tokensSpentTotalThunk);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            runtime.setAndCoerceProperty$Ex(symbol, APP_NAME_SYMBOL, "OpenAiTest", TEXT_SYMBOL);
            runtime.setAndCoerceProperty$Ex(symbol, SCREEN_ORIENTATION_SYMBOL, "unspecified", TEXT_SYMBOL);
            runtime.setAndCoerceProperty$Ex(symbol, SHOW_LISTS_AS_JSON_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
            runtime.setAndCoerceProperty$Ex(symbol, SIZING_SYMBOL, "Responsive", TEXT_SYMBOL);
            runtime.setAndCoerceProperty$Ex(symbol, THEME_SYMBOL, "Classic", TEXT_SYMBOL);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(symbol, TITLE_SYMBOL, "OpenAI: Normal chat (Sam Rivera)", TEXT_SYMBOL), $result);
        } else {
            // Wrapped in a Promise so $define forces it once, which runs setScreenProperties.
            addToFormDoAfterCreation(new Promise(screenPropertiesThunk));
        }
        // Each component field is cleared before its descriptor is recorded, and $define refills
        // it with the new instance.
        this.VerticalScrollArrangement1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Top-level components use the form symbol as their container. The thunk sets the
            // component's design properties.
            Values.writeValues(runtime.addComponentWithinRepl(symbol, VERTICAL_SCROLL_ARRANGEMENT_CLASS_NAME_REPL, VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, verticalScrollArrangement1InReplThunk), $result);
        } else {
            addToComponents(symbol, VERTICAL_SCROLL_ARRANGEMENT_CLASS_NAME, VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, verticalScrollArrangement1Thunk);
        }
        this.Label1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Label1 sits inside VerticalScrollArrangement1, so that arrangement must be recorded
            // first. $define looks the container up in the form environment when it constructs
            // Label1.
            Values.writeValues(runtime.addComponentWithinRepl(VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, LABEL_CLASS_NAME_REPL, LABEL1_SYMBOL, label1InReplThunk), $result);
        } else {
            addToComponents(VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, LABEL_CLASS_NAME, LABEL1_SYMBOL, label1Thunk);
        }
        this.HorizontalArrangement1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // HorizontalArrangement1 is recorded after Label1, so $define builds it after the
            // first arrangement and its label.
            Values.writeValues(runtime.addComponentWithinRepl(symbol, HORIZONTAL_ARRANGEMENT_CLASS_NAME_REPL, HORIZONTAL_ARRANGEMENT1_SYMBOL, horizontalArrangement1InReplThunk), $result);
        } else {
            addToComponents(symbol, HORIZONTAL_ARRANGEMENT_CLASS_NAME, HORIZONTAL_ARRANGEMENT1_SYMBOL, horizontalArrangement1Thunk);
        }
        this.TextBox1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // TextBox1 and Button1 go inside HorizontalArrangement1, which is recorded just above
            // them.
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1_SYMBOL, TEXTBOX_CLASS_NAME_REPL, TEXTBOX1_SYMBOL, textBox1InReplThunk), $result);
        } else {
            addToComponents(HORIZONTAL_ARRANGEMENT1_SYMBOL, TEXTBOX_CLASS_NAME, TEXTBOX1_SYMBOL, textBox1Thunk);
        }
        this.Button1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Button1's descriptor follows TextBox1's, so the two are built in that order inside
            // the arrangement.
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1_SYMBOL, BUTTON_CLASS_NAME_REPL, BUTTON1_SYMBOL, button1InReplThunk), $result);
        } else {
            addToComponents(HORIZONTAL_ARRANGEMENT1_SYMBOL, BUTTON_CLASS_NAME, BUTTON1_SYMBOL, button1Thunk);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // The handler is bound under "Button1$Click", the name lookupHandler builds from the
            // component and event names.
            runtime.addToCurrentFormEnvironment(BUTTON1_CLICK_SYMBOL, this.Button1$Click);
        } else {
            addToFormEnvironment(BUTTON1_CLICK_SYMBOL, this.Button1$Click);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Registers delegation so EventDispatcher sends Button1's Click to this form's
            // dispatchEvent.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
        } else {
            addToEvents(BUTTON1_SYMBOL, CLICK_SYMBOL);
        }
        this.Label2 = null;
        // Makes the same choice as the other steps with the branches written the other way round:
        // FALSE queues, and anything else adds the component within the REPL.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
            addToComponents(symbol, LABEL_CLASS_NAME_2, LABEL2_SYMBOL, label2Thunk);
        } else {
            Values.writeValues(runtime.addComponentWithinRepl(symbol, LABEL_CLASS_NAME_REPL2, LABEL2_SYMBOL, label2InReplThunk), $result);
        }
        this.Clock1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Clock1 is placed with the form as its container.
            Values.writeValues(runtime.addComponentWithinRepl(symbol, CLOCK_CLASS_NAME_REPL, CLOCK1_SYMBOL, clock1InReplThunk), $result);
        } else {
            addToComponents(symbol, CLOCK_CLASS_NAME, CLOCK1_SYMBOL, clock1Thunk);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // Clock1's Timer handler is bound and registered in the same two steps as Button1's
            // Click.
            runtime.addToCurrentFormEnvironment(CLOCK1_TIMER_SYMBOL, this.Clock1$Timer);
        } else {
            addToFormEnvironment(CLOCK1_TIMER_SYMBOL, this.Clock1$Timer);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Clock1", "Timer");
        } else {
            addToEvents(CLOCK1_SYMBOL, TIMER_SYMBOL);
        }
        this.OpenAI1 = null;
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // FALSE in the thunk slot means OpenAI1 gets no property thunk, so the property pass
            // in $define skips it.
            Values.writeValues(runtime.addComponentWithinRepl(symbol, OPENAI_CLASS_NAME_REPL, OPENAI1_SYMBOL, Boolean.FALSE), $result);
        } else {
            addToComponents(symbol, OPENAI_CLASS_NAME, OPENAI1_SYMBOL, Boolean.FALSE);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            // OpenAI1 has two handlers, RespondedToChat and Error, and each is bound and then
            // registered.
            runtime.addToCurrentFormEnvironment(OPENAI1_RESPONDED_TO_CHAT_SYMBOL, this.OpenAI1$RespondedToChat);
        } else {
            addToFormEnvironment(OPENAI1_RESPONDED_TO_CHAT_SYMBOL, this.OpenAI1$RespondedToChat);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OpenAI1", "RespondedToChat");
        } else {
            addToEvents(OPENAI1_SYMBOL, RESPONDED_TO_CHAT_SYMBOL);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            runtime.addToCurrentFormEnvironment(OPENAI1_ERROR_SYMBOL, this.OpenAI1$Error);
        } else {
            addToFormEnvironment(OPENAI1_ERROR_SYMBOL, this.OpenAI1$Error);
        }
        if (!(runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE)) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OpenAI1", "Error");
        } else {
            addToEvents(OPENAI1_SYMBOL, ERROR_SYMBOL);
        }
        // Runs once every step has been applied or queued.
        runtime.initRuntime();
    }

    /**
     * Initial-value thunk for the API key global. It makes the same runtime text-primitive call as
     * the immediate branch in run(), so both paths bind the key the same way.
     */
    static Object deobfuscateApiKey() throws Throwable {
        return runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2("", ""), DEOBFUSCATE_LOCATION_THUNK, "deobfuscate text");
    }

    /**
     * Initial-value thunk for the token total, returning zero.
     */
    static IntNum initialTokensSpentTotal() {
        return INT_VALUE_0;
    }

    /**
     * Sets the form's six design properties. The immediate branch of run() makes the same six
     * calls inline, so a change must be made in both places.
     */
    static Object setScreenProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, APP_NAME_SYMBOL, "OpenAiTest", TEXT_SYMBOL);
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, SCREEN_ORIENTATION_SYMBOL, "unspecified", TEXT_SYMBOL);
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, SHOW_LISTS_AS_JSON_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, SIZING_SYMBOL, "Responsive", TEXT_SYMBOL);
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, THEME_SYMBOL, "Classic", TEXT_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, TITLE_SYMBOL, "OpenAI: Normal chat (Sam Rivera)", TEXT_SYMBOL);
    }

    /**
     * Property thunk used when the component is added within the REPL. Its body matches the queued
     * variant below, so a property change must be made in both.
     */
    static Object setVerticalScrollArrangement1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, HEIGHT_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, WIDTH_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
    }

    /**
     * Queued variant, applied in the property pass of $define.
     */
    static Object setVerticalScrollArrangement1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, HEIGHT_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(VERTICAL_SCROLL_ARRANGEMENT1_SYMBOL, WIDTH_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
    }

    /**
     * Label1 starts with empty text, and the chat transcript is built by appending to it.
     */
    static Object setLabel1PropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL, "", TEXT_SYMBOL);
    }

    /**
     * Queued variant of the Label1 thunk above.
     */
    static Object setLabel1Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL, "", TEXT_SYMBOL);
    }

    /**
     * HorizontalArrangement1 only sets its width to fill the parent.
     */
    static Object setHorizontalArrangement1PropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYMBOL, WIDTH_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
    }

    static Object setHorizontalArrangement1Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYMBOL, WIDTH_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
    }

    /**
     * TextBox1 gets a hint, accepts several lines and fills the width.
     */
    static Object setTextBox1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, HINT_SYMBOL, "Enter your question here", TEXT_SYMBOL);
        runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, MULTI_LINE_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, WIDTH_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
    }

    static Object setTextBox1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, HINT_SYMBOL, "Enter your question here", TEXT_SYMBOL);
        runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, MULTI_LINE_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, WIDTH_SYMBOL, NEGATIVE_TWO_VALUE, NUMBER_SYMBOL);
    }

    /**
     * Button1's caption.
     */
    static Object setButton1PropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON1_SYMBOL, TEXT_PROPERTY_SYMBOL, "Post Question", TEXT_SYMBOL);
    }

    static Object setButton1Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON1_SYMBOL, TEXT_PROPERTY_SYMBOL, "Post Question", TEXT_SYMBOL);
    }

    /**
     * Sends the typed question. It appends the question to the transcript, calls OpenAI1.Chat,
     * clears the text box, shows a loading title and locks the button until Clock1 fires. The text
     * box is read for both the transcript and the Chat arguments before it is cleared, so the
     * clearing step must stay after those two reads.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        // Example: with Label1 empty and TextBox1 holding Say "hi", Label1 becomes two line breaks
        // followed by You: Say "hi".
        runtime.setAndCoerceProperty$Ex(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL, runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(runtime.get$Mnproperty.apply2(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL), "\n\nYou: ", runtime.get$Mnproperty.apply2(TEXTBOX1_SYMBOL, TEXT_PROPERTY_SYMBOL)), JOIN_USER_LOCATION, "join"), TEXT_SYMBOL);
        // The first Chat argument is the question with every double quote changed to a single
        // quote, so Say "hi" is sent as Say 'hi'.
        Pair chatArguments = LList.list1(runtime.callYailPrimitive(runtime.string$Mnreplace$Mnall, LList.list3(runtime.get$Mnproperty.apply2(TEXTBOX1_SYMBOL, TEXT_PROPERTY_SYMBOL), "\"", "'"), REPLACE_ALL_LOCATION, "replace all"));
        // appends the remaining arguments to chatArguments in place
        LList.chain1(LList.chain4(chatArguments, "", runtime.lookupGlobalVarInCurrentFormEnvironment(API_KEY_SYMBOL, runtime.$Stthe$Mnnull$Mnvalue$St), INT_VALUE_700, DOUBLE_VALUE_0_4), Role.User);
        // The call's return value is not used; the transcript is updated by the RespondedToChat
        // and Error handlers.
        runtime.callComponentMethod(OPENAI1_SYMBOL, CHAT_SYMBOL, chatArguments, CALL_LOCATION);
        // Clearing after the reads above leaves the box ready for the next question.
        runtime.setAndCoerceProperty$Ex(TEXTBOX1_SYMBOL, TEXT_PROPERTY_SYMBOL, "", TEXT_SYMBOL);
        // The reply and error handlers put the normal title back.
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, TITLE_SYMBOL, "Loading, please wait...", TEXT_SYMBOL);
        // Starting the clock is what later re-enables the button. Clock1$Timer turns it back on
        // after one interval, whether or not a reply has arrived.
        runtime.setAndCoerceProperty$Ex(CLOCK1_SYMBOL, TIMER_ENABLED_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
        // Disabling the button blocks a second question until Clock1$Timer re-enables it.
        return runtime.setAndCoerceProperty$Ex(BUTTON1_SYMBOL, ENABLED_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
    }

    /**
     * Initial Label2 text, which OpenAI1$RespondedToChat replaces with the running total.
     */
    static Object setLabel2PropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LABEL2_SYMBOL, TEXT_PROPERTY_SYMBOL, "0 tokens spent so far", TEXT_SYMBOL);
    }

    static Object setLabel2Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LABEL2_SYMBOL, TEXT_PROPERTY_SYMBOL, "0 tokens spent so far", TEXT_SYMBOL);
    }

    /**
     * The clock starts disabled, so it fires only after Button1$Click enables it.
     */
    static Object setClock1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(CLOCK1_SYMBOL, TIMER_ENABLED_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(CLOCK1_SYMBOL, TIMER_INTERVAL_SYMBOL, TIMER_INTERVAL_VALUE, NUMBER_SYMBOL);
    }

    static Object setClock1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(CLOCK1_SYMBOL, TIMER_ENABLED_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(CLOCK1_SYMBOL, TIMER_INTERVAL_SYMBOL, TIMER_INTERVAL_VALUE, NUMBER_SYMBOL);
    }

    /**
     * One-shot timer: it disables itself first, so each click gives one tick, and then it
     * re-enables Button1.
     */
    public Object Clock1$Timer() throws Throwable {
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(CLOCK1_SYMBOL, TIMER_ENABLED_SYMBOL, Boolean.FALSE, BOOLEAN_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(BUTTON1_SYMBOL, ENABLED_SYMBOL, Boolean.TRUE, BOOLEAN_SYMBOL);
    }

    /**
     * Handles a chat reply. It restores the title, appends the reply to the transcript, adds the
     * reported token count to the global total and shows that total in Label2.
     */
    public Object OpenAI1$RespondedToChat(Object $response, Object $tokensSpent) throws Throwable {
        // Both event values pass through sanitizeComponentData before use.
        Object response = runtime.sanitizeComponentData($response);
        Object tokensSpent = runtime.sanitizeComponentData($tokensSpent);
        runtime.setThisForm();
        // Puts back the title that Button1$Click replaced with the loading text.
        runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, TITLE_SYMBOL, "OpenAI: Normal chat (Sam Rivera)", TEXT_SYMBOL);
        // Appends a line break, "AI: " and the reply to the existing transcript.
        runtime.setAndCoerceProperty$Ex(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL, runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(runtime.get$Mnproperty.apply2(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL), "\nAI: ", response instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(RESPONSE_VARIABLE_SYMBOL), " is not bound in the current context"), "Unbound Variable") : response), JOIN_RESPONSE_LOCATION, "join"), TEXT_SYMBOL);
        // Rebinds the global to the old total plus this reply's count, both coerced as numbers.
        // Starting from 0, a reply costing 42 gives 42, and a later one costing 30 gives 72.
        runtime.addGlobalVarToCurrentFormEnvironment(TOKENS_SPENT_TOTAL_SYMBOL, runtime.callYailPrimitive(AddOp.$Pl, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(TOKENS_SPENT_TOTAL_SYMBOL, runtime.$Stthe$Mnnull$Mnvalue$St), tokensSpent instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(TOKENS_SPENT_VARIABLE_SYMBOL), " is not bound in the current context"), "Unbound Variable") : tokensSpent), ADD_LOCATION, "+"));
        // Reads back the total just stored, so Label2 shows, for example, "72 tokens spent so
        // far".
        return runtime.setAndCoerceProperty$Ex(LABEL2_SYMBOL, TEXT_PROPERTY_SYMBOL, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(TOKENS_SPENT_TOTAL_SYMBOL, runtime.$Stthe$Mnnull$Mnvalue$St), " tokens spent so far"), JOIN_SPENT_LOCATION, "join"), TEXT_SYMBOL);
    }

    /**
     * Handles a failed chat call. It appends a line break, "AI: [Error] " and the error text to
     * the transcript, then restores the title. Button1 stays disabled until Clock1$Timer runs.
     */
    public Object OpenAI1$Error(Object $error, Object $block) throws Throwable {
        Object error = runtime.sanitizeComponentData($error);
        runtime.sanitizeComponentData($block);
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL, runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(runtime.get$Mnproperty.apply2(LABEL1_SYMBOL, TEXT_PROPERTY_SYMBOL), "\nAI: [Error] ", error instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(ERROR_VARIABLE_SYMBOL), " is not bound in the current context"), "Unbound Variable") : error), JOIN_ERROR_LOCATION, "join"), TEXT_SYMBOL);
        return runtime.setAndCoerceProperty$Ex(SCREEN1_SYMBOL, TITLE_SYMBOL, "OpenAI: Normal chat (Sam Rivera)", TEXT_SYMBOL);
    }

    /**
     * Returns the class simple name, for example "Button" for Button1. dispatchGenericEvent uses
     * it to build the generic handler name.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Classic mode is set before the superclass creation runs, so creation already sees it.
        AppInventorCompatActivity.setClassicModeFromYail(true);
        super.onCreate(savedInstanceState);
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Components, the form itself and every event handler are all stored in the form environment
     * through this method.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(name, value);
    }

    /**
     * Returns default$Mnvalue when the environment does not exist yet or the name is unbound, so
     * callers can test for that value without catching an unbound-name error.
     */
    public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) {
            return this.form$Mnenvironment.get(name);
        }
        return default$Mnvalue;
    }

    public boolean isBoundInFormEnvironment(Symbol symbol) {
        // Unlike the lookup, this has no null check, so it needs run() to have created the
        // environment first.
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Same as addToFormEnvironment, but for the global variable environment.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(name, value);
    }

    public void addToEvents(Object componentName, Object eventName) {
        // Prepends, so the list is newest first; $define walks it as it is.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
        // Prepends one descriptor. $define reverses the list and reads the container by car, the
        // class name by cadr, the field name by caddr and the property thunk by cadddr.
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object var, Object val$Mnthunk) {
        // Prepends a two-element list of the symbol and its thunk.
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Prepends, and $define reverses the list before forcing.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(Object error) {
        // Passes on the error's string form; null is passed as null rather than converted to text.
        RetValManager.sendError(error == null ? null : error.toString());
    }

    public void processException(Object ex) {
        try {
            // getMessage is called through a named-part lookup, so any object with that method
            // works. The alert title is a YailRuntimeError's error type, or "Runtime Error"
            // otherwise, and its button reads "End Application".
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYMBOL));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean dispatchEvent(Component componentObject, String componentName, String eventName, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        // A name that is no longer bound is a stale registration. It is removed so later events
        // for it are not delivered, and this event goes unhandled.
        if (!isBoundInFormEnvironment(componentSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        } else if (lookupInFormEnvironment(componentSymbol) != componentObject) {
            return false;
        } else {
            Object handler = lookupHandler(componentName, eventName);
            try {
                // The argument array becomes a list. A RespondedToChat with two values, for
                // example, calls OpenAI1$RespondedToChat with the response and the token count.
                Scheme.apply.apply2(handler, LList.makeList(args, 0));
                return true;
            } catch (StopBlocksExecution e) {
                // the blocks asked to stop; the event counts as not handled
                return false;
            } catch (PermissionException exception) {
                exception.printStackTrace();
                // A PermissionNeeded raised by the form itself is shown as an error alert. Any
                // other permission failure goes to PermissionDenied with the permission named in
                // the exception.
                if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(exception);
                } else {
                    PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
                }
                // Permission failures also count as not handled.
                return false;
            } catch (Throwable exception) {
                // Any other failure is logged, printed and shown through processException, and the
                // event counts as not handled.
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
                return false;
            }
        }
    }

    @Override
    public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
        SimpleSymbol handler$Mnsymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(componentObject), "$", eventName));
        Object handler = lookupInFormEnvironment(handler$Mnsymbol);
        // The one-argument lookup yields FALSE for an unbound name, so when no generic handler
        // exists nothing runs.
        if (!(handler == Boolean.FALSE)) {
            try {
                // The handler receives the component, then whether the event was not already
                // handled, then the event arguments.
                Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (StopBlocksExecution e) {
                // the blocks asked to stop; nothing more to do
            } catch (PermissionException exception) {
                exception.printStackTrace();
                if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(exception);
                } else {
                    PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
                }
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
            }
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Builds the full event name from the two names and looks it up, yielding FALSE when it is
        // unbound. run() binds handlers under names such as "Button1$Click", so the two naming
        // schemes must agree.
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    @Override
    public void $define() {
        try {
            // Scheme is made the default language before the body runs.
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception ex) {
                // A failure in the body is logged and alerted, and construction continues with
                // whatever was queued.
                androidLogForm(ex.getMessage());
                processException(ex);
            }
            // The form is bound under its own name before any component is built. Top-level
            // components name Screen1 as their container and are found by that name.
            Screen1 = this;
            addToFormEnvironment(SCREEN1_SYMBOL, this);
            Object events = this.events$Mnto$Mnregister;
            // Registers each queued (component . event) pair with EventDispatcher so the runtime
            // routes those events to this form.
            while (events != LList.Empty) {
                Pair eventPair;
                try {
                    eventPair = (Pair) events;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, events);
                }
                Object event$Mninfo = eventPair.getCar();
                Object componentName = lists.car.apply1(event$Mninfo);
                // A null component or event name stays null rather than becoming text.
                String componentNameText = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(event$Mninfo);
                EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
                events = eventPair.getCdr();
            }
            try {
                // Reversed to recording order, so VerticalScrollArrangement1 is built before
                // Label1, and HorizontalArrangement1 before TextBox1 and Button1.
                LList components = lists.reverse(this.components$Mnto$Mncreate);
                // Queued after every global that run() recorded, so it is bound last.
                addToGlobalVars(NULL_VALUE_SYMBOL, nullValueThunk);
                // Forces each queued promise in recording order; here that sets the form's design
                // properties.
                Object afterCreation = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (afterCreation != LList.Empty) {
                    Pair thunkPair;
                    try {
                        thunkPair = (Pair) afterCreation;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, afterCreation);
                    }
                    misc.force(thunkPair.getCar());
                    afterCreation = thunkPair.getCdr();
                }
                Object component$Mndescriptors = components;
                while (component$Mndescriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) component$Mndescriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, component$Mndescriptors);
                    }
                    Object component$Mninfo = descriptorPair.getCar();
                    // The component symbol comes from caddr, the class name from cadr and the
                    // container symbol from car.
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    lists.cadddr.apply1(component$Mninfo);
                    Object component$Mntype = lists.cadr.apply1(component$Mninfo);
                    Object containerName = lists.car.apply1(component$Mninfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    // The container must already be bound: it is either the form itself or a
                    // component built earlier in this loop.
                    Object component$Mncontainer = lookupInFormEnvironment(containerSymbol);
                    // Constructs the component from its class name, passing its container as the
                    // argument.
                    Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
                    // The field set goes by the component symbol's name, so Button1's instance
                    // lands in the Button1 field.
                    SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) component$Mnname;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, component$Mnname);
                    }
                    // Binding it here lets later components in this loop use it as their
                    // container.
                    addToFormEnvironment(componentSymbol, component$Mnobject);
                    component$Mndescriptors = descriptorPair.getCdr();
                }
                // Reversed to recording order. Each thunk is applied with no arguments and its
                // result is bound as a global; tokensSpentTotalThunk, for example, yields 0.
                Object var$Mnval$Mnpairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (var$Mnval$Mnpairs != LList.Empty) {
                    Pair varPair;
                    try {
                        varPair = (Pair) var$Mnval$Mnpairs;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, var$Mnval$Mnpairs);
                    }
                    Object var$Mnval = varPair.getCar();
                    Object var = lists.car.apply1(var$Mnval);
                    Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(val$Mnthunk));
                    var$Mnval$Mnpairs = varPair.getCdr();
                }
                // Applies each component's property thunk after every component exists. OpenAI1's
                // slot holds FALSE and is skipped.
                Object initDescriptors = components;
                while (initDescriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) initDescriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, initDescriptors);
                    }
                    Object component$Mninfo = descriptorPair.getCar();
                    lists.caddr.apply1(component$Mninfo);
                    Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
                    if (!(init$Mnthunk == Boolean.FALSE)) {
                        Scheme.applyToArgs.apply1(init$Mnthunk);
                    }
                    initDescriptors = descriptorPair.getCdr();
                }
                // Last pass: reads each component back from the field set during creation and
                // hands it to callInitialize.
                Object initializeDescriptors = components;
                while (initializeDescriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) initializeDescriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, initializeDescriptors);
                    }
                    Object component$Mninfo = descriptorPair.getCar();
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    lists.cadddr.apply1(component$Mninfo);
                    callInitialize(SlotGet.field.apply2(this, component$Mnname));
                    initializeDescriptors = descriptorPair.getCdr();
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Joins the names of the given symbols into one symbol, so a and bc give abc. Any argument
     * that is not a symbol raises WrongType.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList symbols = LList.makeList(argsArray, 0);
        Object result = LList.Empty;
        Object rest = symbols;
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            // Names are collected in reverse, and reverseInPlace restores their order before
            // string-append joins them.
            result = Pair.make(misc.symbol$To$String(symbol), result);
        }
        Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(result));
        try {
            return misc.string$To$Symbol((CharSequence) joined);
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, joined);
        }
    }

    /**
     * Body of nullValueThunk.
     */
    static Object nullThunkBody() {
        return null;
    }

    /**
     * Registers the module and binds every ModuleMethod to one Screen1Frame that points back here.
     * Each selector number must match the branch that handles it in Screen1Frame. The last
     * argument gives the accepted argument counts; lookup-in-form-environment takes one or two,
     * which is why selector 5 appears in both apply1 and apply2.
     */
    public Screen1() {
        ModuleInfo.register(this);
        Screen1Frame frame = new Screen1Frame();
        frame.main = this;
        this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME_SYMBOL, 4097);
        this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, ANDROID_LOG_FORM_SYMBOL, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, ADD_TO_EVENTS_SYMBOL, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, ADD_TO_COMPONENTS_SYMBOL, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 13, SEND_ERROR_SYMBOL, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 15, DISPATCH_EVENT_SYMBOL, 16388);
        this.dispatchGenericEvent = new ModuleMethod(frame, 16, DISPATCH_GENERIC_EVENT_SYMBOL, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 17, LOOKUP_HANDLER_SYMBOL, 8194);
        // The thunks carry no name and take no arguments.
        nullValueThunk = new ModuleMethod(frame, 18, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime3342166283636190666.scm:634");
        this.$define = new ModuleMethod(frame, 19, "$define", 0);
        apiKeyThunk = new ModuleMethod(frame, 20, null, 0);
        tokensSpentTotalThunk = new ModuleMethod(frame, 21, null, 0);
        screenPropertiesThunk = new ModuleMethod(frame, 22, null, 0);
        verticalScrollArrangement1InReplThunk = new ModuleMethod(frame, 23, null, 0);
        verticalScrollArrangement1Thunk = new ModuleMethod(frame, 24, null, 0);
        label1InReplThunk = new ModuleMethod(frame, 25, null, 0);
        label1Thunk = new ModuleMethod(frame, 26, null, 0);
        horizontalArrangement1InReplThunk = new ModuleMethod(frame, 27, null, 0);
        horizontalArrangement1Thunk = new ModuleMethod(frame, 28, null, 0);
        textBox1InReplThunk = new ModuleMethod(frame, 29, null, 0);
        textBox1Thunk = new ModuleMethod(frame, 30, null, 0);
        button1InReplThunk = new ModuleMethod(frame, 31, null, 0);
        button1Thunk = new ModuleMethod(frame, 32, null, 0);
        // Handler methods are named by their event symbol. Button1$Click and Clock1$Timer take no
        // arguments, and the two OpenAI1 handlers take two.
        this.Button1$Click = new ModuleMethod(frame, 33, BUTTON1_CLICK_SYMBOL, 0);
        label2InReplThunk = new ModuleMethod(frame, 34, null, 0);
        label2Thunk = new ModuleMethod(frame, 35, null, 0);
        clock1InReplThunk = new ModuleMethod(frame, 36, null, 0);
        clock1Thunk = new ModuleMethod(frame, 37, null, 0);
        this.Clock1$Timer = new ModuleMethod(frame, 38, CLOCK1_TIMER_SYMBOL, 0);
        this.OpenAI1$RespondedToChat = new ModuleMethod(frame, 39, OPENAI1_RESPONDED_TO_CHAT_SYMBOL, 8194);
        this.OpenAI1$Error = new ModuleMethod(frame, 40, OPENAI1_ERROR_SYMBOL, 8194);
    }

    /**
     * One-argument form with FALSE as the default, which dispatchGenericEvent and lookupHandler
     * rely on for unbound names.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    @Override
    public void run() {
        // Runs the body with a consumer that drops every value written to it, then hands the saved
        // consumer and any failure to runCleanup.
        CallContext context = CallContext.getInstance();
        Consumer consumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(context);
            failure = null;
        } catch (Throwable thrown) {
            failure = thrown;
        }
        ModuleBody.runCleanup(context, failure, consumer);
    }

    /**
     * Casting to the type parameter lets a checked throwable leave a method that does not declare
     * it. The declared return type lets callers write throw rethrow$(...), so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
