/*
 * Defines one screen of an App Inventor app that checks text for moderation issues. TextBox1 takes
 * the text, and Button1 sends it with the global g$apiKey to the OpenAI1 component's ModerateText
 * method. The component's ModeratedText or Error event then writes an HTML summary or an error
 * line into Label1. Setup happens in two passes: run(CallContext) declares globals, screen
 * properties, components and event bindings, and $define replays what run queued in a fixed order.
 * When the runtime reports a REPL, run applies each declaration at once instead of queuing it. The
 * form environment and global-variable environment are the state shared by both passes and by the
 * dispatch methods.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import com.gordonlu.openai.OpenAI;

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
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Screen subclass whose event delivery goes through dispatchEvent and dispatchGenericEvent below.
 * Handlers are plain methods bound by name in form$Mnenvironment, so an event only reaches a
 * handler if run bound it and $define or the REPL branch registered the component/event pair for
 * delegation.
 */
public class Screen4 extends Form implements Runnable
{
  /**
   * Set to null at the start of run and to this only after run has finished inside $define, so
   * anything reading it while run executes sees null.
   */
  public static Screen4 screen4Instance;
  /**
   * Static procedure objects created fresh by every Screen4 constructor. The zero-argument ones
   * are passed as thunks to addToComponents, addToGlobalVars or a Promise and are only invoked
   * later by $define. capitalizeFirstLetterProc and capitalizeFirstLetterAltProc take exactly one
   * argument.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod button1Thunk = null;
  static ModuleMethod label1InReplThunk = null;
  static ModuleMethod label1Thunk = null;
  static ModuleMethod apiKeyThunk = null;
  static ModuleMethod capitalizeFirstLetterProc = null;
  static ModuleMethod capitalizeFirstLetterProcThunk = null;
  static ModuleMethod capitalizeFirstLetterAltProc = null;
  static ModuleMethod setScreenPropertiesThunk = null;
  static ModuleMethod textBox1InReplThunk = null;
  static ModuleMethod textBox1Thunk = null;
  static ModuleMethod button1InReplThunk = null;
  /**
   * Interned Scheme symbols naming properties, components, handlers and variables. Each is passed
   * through readResolve so it becomes the shared symbol of that name, letting environment lookups
   * and identity comparisons match symbols created elsewhere in the runtime.
   */
  static final SimpleSymbol SYM_LIST;
  static final SimpleSymbol SYM_KEY;
  static final SimpleSymbol SYM_ANY;
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  static final SimpleSymbol SYM_DISPATCH_GENERIC_EVENT;
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_SEND_ERROR;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;
  static final SimpleSymbol SYM_GET_SIMPLE_NAME;
  static final SimpleSymbol SYM_ERROR;
  static final SimpleSymbol SYM_OPEN_AI1_ERROR;
  static final SimpleSymbol SYM_TEXT;
  /**
   * Argument-type lists for runtime.callYailPrimitive, one type symbol per argument, used to
   * coerce arguments before the primitive runs. For example, ERROR_JOIN_TYPES is (text text) for
   * the two-part join in OpenAI1$Error, and SEGMENT_FIRST_TYPES is (text number number) for a
   * substring call.
   */
  static final PairWithPosition ERROR_JOIN_TYPES;
  static final SimpleSymbol SYM_ERROR_VAR;
  static final SimpleSymbol SYM_MODERATED_TEXT;
  static final SimpleSymbol SYM_OPEN_AI1_MODERATED_TEXT;
  static final SimpleSymbol SYM_PROC;
  static final PairWithPosition RESULT_JOIN_TYPES;
  static final SimpleSymbol SYM_CATEGORY_FLAGS;
  static final PairWithPosition TEXT_PAIR_TYPES_2;
  static final PairWithPosition TEXT5_TYPES_2;
  static final SimpleSymbol SYM_NUMBER;
  static final PairWithPosition NUMBER_PAIR_TYPES_4;
  static final PairWithPosition NUMBER_PAIR_TYPES_3;
  static final PairWithPosition KEY_ANY_ANY_TYPES_2;
  static final PairWithPosition TEXT_PAIR_TYPES;
  static final PairWithPosition TEXT5_TYPES;
  static final PairWithPosition NUMBER_PAIR_TYPES_2;
  static final PairWithPosition NUMBER_PAIR_TYPES;
  /**
   * Boxed Kawa integers, so arithmetic and substring primitives receive numbers of the type the
   * runtime expects rather than Java ints.
   */
  static final IntNum INT_HUNDRED;
  static final PairWithPosition KEY_ANY_ANY_TYPES;
  static final IntNum INT_ZERO;
  static final SimpleSymbol SYM_CATEGORY_SCORES;
  static final SimpleSymbol SYM_KEY_VAR;
  static final SimpleSymbol SYM_OUTPUT;
  static final SimpleSymbol SYM_VALUE;
  static final PairWithPosition LIST_NUMBER_TYPES_2;
  static final PairWithPosition LIST_NUMBER_TYPES;
  static final SimpleSymbol SYM_ITEM;
  static final SimpleSymbol SYM_FLAGGED;
  /**
   * Fully qualified class names used to build components. The plain versions are queued with
   * addToComponents and instantiated by Invoke.make in $define, while the _REPL versions go to
   * runtime.addComponentWithinRepl.
   */
  static final FString OPEN_AI_TYPE;
  static final FString OPEN_AI_TYPE_REPL;
  static final FString LABEL_TYPE;
  static final SimpleSymbol SYM_HTML_FORMAT;
  static final FString LABEL_TYPE_REPL;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_BUTTON1_CLICK;
  static final SimpleSymbol SYM_LABEL1;
  static final PairWithPosition MODERATE_TEXT_TYPES;
  static final SimpleSymbol SYM_MODERATE_TEXT;
  static final SimpleSymbol SYM_OPEN_AI1;
  static final FString BUTTON_TYPE;
  static final SimpleSymbol SYM_TEXT_PROPERTY;
  static final SimpleSymbol SYM_BUTTON1;
  static final FString BUTTON_TYPE_REPL;
  static final FString TEXT_BOX_TYPE;
  /**
   * Width value -2 given to TextBox1 through setAndCoerceProperty$Ex with the number type.
   */
  static final IntNum INT_FILL_PARENT;
  static final SimpleSymbol SYM_WIDTH;
  static final SimpleSymbol SYM_MULTI_LINE;
  static final SimpleSymbol SYM_HINT;
  static final SimpleSymbol SYM_TEXT_BOX1;
  static final FString TEXT_BOX_TYPE_REPL;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_THEME;
  static final SimpleSymbol SYM_SIZING;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_SHOW_LISTS_AS_JSON;
  static final SimpleSymbol SYM_SCREEN_ORIENTATION;
  static final SimpleSymbol SYM_APP_NAME;
  static final PairWithPosition JOIN_TYPES_ALT;
  static final PairWithPosition SEGMENT_REST_TYPES_ALT;
  static final PairWithPosition MINUS_TYPES_ALT;
  static final PairWithPosition LENGTH_TYPES_ALT;
  static final PairWithPosition UPCASE_TYPES_ALT;
  static final PairWithPosition SEGMENT_FIRST_TYPES_ALT;
  static final PairWithPosition JOIN_TYPES;
  static final PairWithPosition SEGMENT_REST_TYPES;
  static final PairWithPosition MINUS_TYPES;
  static final PairWithPosition LENGTH_TYPES;
  static final IntNum INT_TWO;
  static final PairWithPosition UPCASE_TYPES;
  static final PairWithPosition SEGMENT_FIRST_TYPES;
  static final IntNum INT_ONE;
  static final SimpleSymbol SYM_INPUT;
  static final SimpleSymbol SYM_CAPITALIZE_FIRST_LETTER;
  static final PairWithPosition DEOBFUSCATE_TYPES_2;
  static final PairWithPosition DEOBFUSCATE_TYPES;
  static final SimpleSymbol SYM_API_KEY;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_SCREEN4;
  /**
   * Debug flag for the form, set to FALSE by run.
   */
  public Boolean $Stdebug$Mnform$St;
  /**
   * Component fields start as null in run and are assigned in $define through SlotSet using the
   * component-name symbol. Each field name must therefore match its symbol exactly (for example
   * Button1 and SYM_BUTTON1), or the reflective assignment and the later SlotGet for
   * callInitialize cannot find it.
   */
  public Button Button1;
  public Label Label1;
  public OpenAI OpenAI1;
  public TextBox TextBox1;
  /**
   * Work queues filled by run and drained by $define. Each add method conses onto the front, so
   * the lists hold newest first; $define reverses the component, global-variable and
   * after-creation lists to process them in declaration order.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to runtime objects: the form itself under Screen4, each created component under
   * its own name, and each event handler under names such as Button1$Click. Container lookups
   * during component creation and all event dispatch read from here.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds the evaluated global variables, such as g$apiKey and *the-null-value*, once $define runs
   * their thunks.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Procedure wrappers around this form's operations, built in the constructor with a selector
   * number and an argument-count code. They let Scheme-side code call the same Java methods by
   * procedure value.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod onCreate;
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
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod Button1$Click;
  public final ModuleMethod OpenAI1$ModeratedText;
  public final ModuleMethod OpenAI1$Error;

  /**
   * Builds all symbols, type lists and constants once per class load. Any failure is rethrown
   * unchecked, which aborts class initialization.
   */
  static
  {
    try {
      SYM_LIST = (SimpleSymbol) new SimpleSymbol("list").readResolve();
      SYM_KEY = (SimpleSymbol) new SimpleSymbol("key").readResolve();
      SYM_ANY = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      SYM_GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      SYM_ERROR = (SimpleSymbol) new SimpleSymbol("Error").readResolve();
      SYM_OPEN_AI1_ERROR = (SimpleSymbol) new SimpleSymbol("OpenAI1$Error").readResolve();
      SYM_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      ERROR_JOIN_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          225423),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          225417);
      SYM_ERROR_VAR = (SimpleSymbol) new SimpleSymbol("$error").readResolve();
      SYM_MODERATED_TEXT = (SimpleSymbol) new SimpleSymbol("ModeratedText").readResolve();
      SYM_OPEN_AI1_MODERATED_TEXT = (SimpleSymbol) new SimpleSymbol("OpenAI1$ModeratedText").readResolve();
      SYM_PROC = (SimpleSymbol) new SimpleSymbol("proc").readResolve();
      RESULT_JOIN_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219204),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219198);
      SYM_CATEGORY_FLAGS = (SimpleSymbol) new SimpleSymbol("$categoryFlags").readResolve();
      TEXT_PAIR_TYPES_2 = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219117),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219111);
      TEXT5_TYPES_2 = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219093),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219088),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219083),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219078),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219072);
      SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      NUMBER_PAIR_TYPES_4 = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219028),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219020);
      NUMBER_PAIR_TYPES_3 = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          219002),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218994);
      KEY_ANY_ANY_TYPES_2 = PairWithPosition.make(SYM_KEY,
          PairWithPosition.make(SYM_ANY,
          PairWithPosition.make(SYM_ANY, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218960),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218956),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218951);
      TEXT_PAIR_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218442),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218436);
      TEXT5_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218418),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218413),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218408),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218403),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218397);
      NUMBER_PAIR_TYPES_2 = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218353),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218345);
      NUMBER_PAIR_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218327),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218319);
      INT_HUNDRED = IntNum.make(100);
      KEY_ANY_ANY_TYPES = PairWithPosition.make(SYM_KEY,
          PairWithPosition.make(SYM_ANY,
          PairWithPosition.make(SYM_ANY, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218285),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218281),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          218276);
      INT_ZERO = IntNum.make(0);
      SYM_CATEGORY_SCORES = (SimpleSymbol) new SimpleSymbol("$categoryScores").readResolve();
      SYM_KEY_VAR = (SimpleSymbol) new SimpleSymbol("$key").readResolve();
      SYM_OUTPUT = (SimpleSymbol) new SimpleSymbol("$output").readResolve();
      SYM_VALUE = (SimpleSymbol) new SimpleSymbol("$value").readResolve();
      LIST_NUMBER_TYPES_2 = PairWithPosition.make(SYM_LIST,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          217721),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          217715);
      LIST_NUMBER_TYPES = PairWithPosition.make(SYM_LIST,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          217592),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          217586);
      SYM_ITEM = (SimpleSymbol) new SimpleSymbol("$item").readResolve();
      SYM_FLAGGED = (SimpleSymbol) new SimpleSymbol("$flagged").readResolve();
      OPEN_AI_TYPE = new FString("com.gordonlu.openai.OpenAI");
      OPEN_AI_TYPE_REPL = new FString("com.gordonlu.openai.OpenAI");
      LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      SYM_HTML_FORMAT = (SimpleSymbol) new SimpleSymbol("HTMLFormat").readResolve();
      LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      SYM_BUTTON1_CLICK = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      SYM_LABEL1 = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      MODERATE_TEXT_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          159874),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          159868);
      SYM_MODERATE_TEXT = (SimpleSymbol) new SimpleSymbol("ModerateText").readResolve();
      SYM_OPEN_AI1 = (SimpleSymbol) new SimpleSymbol("OpenAI1").readResolve();
      BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
      SYM_TEXT_PROPERTY = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      SYM_BUTTON1 = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
      TEXT_BOX_TYPE = new FString("com.google.appinventor.components.runtime.TextBox");
      INT_FILL_PARENT = IntNum.make(-2);
      SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      SYM_MULTI_LINE = (SimpleSymbol) new SimpleSymbol("MultiLine").readResolve();
      SYM_HINT = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
      SYM_TEXT_BOX1 = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
      TEXT_BOX_TYPE_REPL = new FString("com.google.appinventor.components.runtime.TextBox");
      SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      SYM_THEME = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
      SYM_SIZING = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SYM_SHOW_LISTS_AS_JSON = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      SYM_SCREEN_ORIENTATION = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      JOIN_TYPES_ALT = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37449),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37443);
      SEGMENT_REST_TYPES_ALT = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37421),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37414),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37408);
      MINUS_TYPES_ALT = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37393),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37385);
      LENGTH_TYPES_ALT = PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37364);
      UPCASE_TYPES_ALT = PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37141);
      SEGMENT_FIRST_TYPES_ALT = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37120),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37113),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37107);
      JOIN_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37449),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37443);
      SEGMENT_REST_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37421),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37414),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37408);
      MINUS_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37393),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37385);
      LENGTH_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37364);
      INT_TWO = IntNum.make(2);
      UPCASE_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37141);
      SEGMENT_FIRST_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37120),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37113),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          37107);
      INT_ONE = IntNum.make(1);
      SYM_INPUT = (SimpleSymbol) new SimpleSymbol("$input").readResolve();
      SYM_CAPITALIZE_FIRST_LETTER = (SimpleSymbol) new SimpleSymbol("p$CapitalizeFirstLetter").readResolve();
      DEOBFUSCATE_TYPES_2 = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          32877),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          32871);
      DEOBFUSCATE_TYPES = PairWithPosition.make(SYM_TEXT,
          PairWithPosition.make(SYM_TEXT, LList.Empty,
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          32877),
          "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen4.yail",
          32871);
      SYM_API_KEY = (SimpleSymbol) new SimpleSymbol("g$apiKey").readResolve();
      SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_SCREEN4 = (SimpleSymbol) new SimpleSymbol("Screen4").readResolve();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Declares everything this screen needs, using the same declaration order in both modes. In REPL
   * mode it binds variables, sets properties, adds components and registers events immediately,
   * writing results to the context's consumer. Otherwise it only records thunks and descriptors on
   * the four queue lists for $define. The order of the blocks is the order in which components are
   * later created: TextBox1, Button1, Label1, then OpenAI1.
   */
  public final void run(CallContext $ctx) throws Throwable
  {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    // A fresh evaluation starts with debugging off for this form.
    $Stdebug$Mnform$St = Boolean.FALSE;
    SimpleSymbol formName = SYM_SCREEN4;
    // The form environment is named after the screen symbol, so it is called Screen4. The global
    // one appends -global-vars to give Screen4-global-vars.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formName), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Cleared here and set again by $define after run returns, so no stale instance is visible
    // during setup.
    screen4Instance = null;
    form$Mnname$Mnsymbol = formName;
    // All four queues restart empty, so a second run does not replay declarations from an earlier
    // one.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // REPL mode evaluates the runtime text primitive on two fixed strings with (text text)
    // coercion and binds the result as g$apiKey right away. Compiled mode queues apiKeyThunk,
    // which $define evaluates only after all components exist.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SYM_API_KEY,
          runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2("\"\"94381=#?*&", "oyzbpzng"),
          DEOBFUSCATE_TYPES, "deobfuscate text")), $result);
    } else {
      addToGlobalVars(SYM_API_KEY, apiKeyThunk);
    }
    // In REPL mode the one-argument procedure itself is bound as p$CapitalizeFirstLetter.
    // Otherwise a zero-argument thunk is queued, and $define binds whatever that thunk returns
    // under the same name.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SYM_CAPITALIZE_FIRST_LETTER, capitalizeFirstLetterProc), $result);
    } else {
      addToGlobalVars(SYM_CAPITALIZE_FIRST_LETTER, capitalizeFirstLetterProcThunk);
    }
    // Both branches apply the same six screen properties. The compiled branch wraps them in a
    // Promise so that $define can force it before any component is constructed.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      SimpleSymbol appNameProperty = SYM_APP_NAME;
      SimpleSymbol textType = SYM_TEXT;
      runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "OpenAi", textType);
      runtime.setAndCoerceProperty$Ex(formName, SYM_SCREEN_ORIENTATION, "unspecified", textType);
      runtime.setAndCoerceProperty$Ex(formName, SYM_SHOW_LISTS_AS_JSON, Boolean.TRUE, SYM_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(formName, SYM_SIZING, "Responsive", textType);
      runtime.setAndCoerceProperty$Ex(formName, SYM_THEME, "Classic", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, SYM_TITLE, "OpenAI: Text moderation (Alex Example)",
          textType), $result);
    } else {
      addToFormDoAfterCreation(new Promise(setScreenPropertiesThunk));
    }
    // The field is nulled before its component is declared. In compiled mode it stays null until
    // $define assigns the created TextBox through SlotSet.
    TextBox1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, TEXT_BOX_TYPE_REPL, SYM_TEXT_BOX1, textBox1InReplThunk), $result);
    } else {
      addToComponents(formName, TEXT_BOX_TYPE, SYM_TEXT_BOX1, textBox1Thunk);
    }
    Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, BUTTON_TYPE_REPL, SYM_BUTTON1, button1InReplThunk), $result);
    } else {
      addToComponents(formName, BUTTON_TYPE, SYM_BUTTON1, button1Thunk);
    }
    // Binds the click handler under the symbol Button1$Click. dispatchEvent later finds the
    // handler by a full event name built from Button1 and Click, so changing either name breaks
    // delivery.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_BUTTON1_CLICK, Button1$Click);
    } else {
      addToFormEnvironment(SYM_BUTTON1_CLICK, Button1$Click);
    }
    // REPL mode registers delegation with the current form immediately. Compiled mode queues the
    // (Button1 . Click) pair, which $define registers after run returns.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1",
          "Click");
    } else {
      addToEvents(SYM_BUTTON1, SYM_CLICK);
    }
    Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formName, LABEL_TYPE_REPL, SYM_LABEL1, label1InReplThunk), $result);
    } else {
      addToComponents(formName, LABEL_TYPE, SYM_LABEL1, label1Thunk);
    }
    OpenAI1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // OpenAI1 is given Boolean.FALSE instead of an initializer thunk, so $define's
      // property-initialization loop skips it. Its instance is still created and passed to
      // callInitialize.
      Values.writeValues(runtime.addComponentWithinRepl(formName, OPEN_AI_TYPE_REPL, SYM_OPEN_AI1, Boolean.FALSE), $result);
    } else {
      addToComponents(formName, OPEN_AI_TYPE, SYM_OPEN_AI1, Boolean.FALSE);
    }
    // The two OpenAI1 handlers are bound and registered the same way as the click handler:
    // ModeratedText under OpenAI1$ModeratedText and Error under OpenAI1$Error.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_OPEN_AI1_MODERATED_TEXT, OpenAI1$ModeratedText);
    } else {
      addToFormEnvironment(SYM_OPEN_AI1_MODERATED_TEXT, OpenAI1$ModeratedText);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OpenAI1",
          "ModeratedText");
    } else {
      addToEvents(SYM_OPEN_AI1, SYM_MODERATED_TEXT);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_OPEN_AI1_ERROR, OpenAI1$Error);
    } else {
      addToFormEnvironment(SYM_OPEN_AI1_ERROR, OpenAI1$Error);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OpenAI1",
          "Error");
    } else {
      addToEvents(SYM_OPEN_AI1, SYM_ERROR);
    }
    // Called last, after every declaration has been applied or queued.
    runtime.initRuntime();
  }

  static Object deobfuscateApiKey() throws Throwable
  {
    return runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2("\"\"94381=#?*&", "oyzbpzng"), DEOBFUSCATE_TYPES_2,
        "deobfuscate text");
  }

  /**
   * Returns the input with its first character upper-cased and the rest unchanged. It joins
   * segment(input, 1, 1) upper-cased with segment(input, 2, length - 1). For example, "hello"
   * gives segment "h" then "H", length 5 minus 1 is 4, segment(2, 4) is "ello", and the join is
   * "Hello". For a one-character input such as "a", the rest segment has length 0, giving "A".
   */
  static Object capitalizeFirstLetter(Object $input) throws Throwable
  {
    // A Package value is treated as the unbound-variable marker. Instead of being used, it raises
    // an Unbound Variable runtime error naming $input. The same check is repeated at each later
    // use of $input.
    Object firstSource = $input instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_INPUT), " is not bound in the current context"), "Unbound Variable") : $input;
    // Each step goes through callYailPrimitive with its own type list, so a non-text input is
    // coerced to text before segment, upcase and length, and the length result is coerced to a
    // number before the subtraction.
    return runtime.callYailPrimitive(strings.string$Mnappend,
        LList.list2(runtime.callYailPrimitive(runtime.string$Mnto$Mnupper$Mncase,
        LList.list1(runtime.callYailPrimitive(runtime.string$Mnsubstring, LList.list3(firstSource, INT_ONE, INT_ONE), SEGMENT_FIRST_TYPES, "segment")), UPCASE_TYPES,
        "upcase"),
        runtime.callYailPrimitive(runtime.string$Mnsubstring,
        LList.list3($input instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_INPUT), " is not bound in the current context"), "Unbound Variable") : $input,
        INT_TWO,
        runtime.callYailPrimitive(AddOp.$Mn,
        LList.list2(runtime.callYailPrimitive(strings.string$Mnlength,
        LList.list1($input instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_INPUT), " is not bound in the current context"), "Unbound Variable") : $input),
        LENGTH_TYPES, "length"), INT_ONE), MINUS_TYPES, "-")), SEGMENT_REST_TYPES, "segment")), JOIN_TYPES, "join");
  }

  /**
   * Returns the static one-argument procedure object, which stays null until a Screen4 has been
   * constructed.
   */
  static Procedure capitalizeFirstLetterValue()
  {
    return capitalizeFirstLetterAltProc;
  }

  /**
   * Performs the same computation as capitalizeFirstLetter, differing only in using the _ALT type
   * lists, which have the same contents. For "hello" it also returns "Hello".
   */
  static Object capitalizeFirstLetterAlt(Object $input) throws Throwable
  {
    Object firstSource = $input instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_INPUT), " is not bound in the current context"), "Unbound Variable") : $input;
    return runtime.callYailPrimitive(strings.string$Mnappend,
        LList.list2(runtime.callYailPrimitive(runtime.string$Mnto$Mnupper$Mncase,
        LList.list1(runtime.callYailPrimitive(runtime.string$Mnsubstring, LList.list3(firstSource, INT_ONE, INT_ONE), SEGMENT_FIRST_TYPES_ALT, "segment")), UPCASE_TYPES_ALT,
        "upcase"),
        runtime.callYailPrimitive(runtime.string$Mnsubstring,
        LList.list3($input instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_INPUT), " is not bound in the current context"), "Unbound Variable") : $input,
        INT_TWO,
        runtime.callYailPrimitive(AddOp.$Mn,
        LList.list2(runtime.callYailPrimitive(strings.string$Mnlength,
        LList.list1($input instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_INPUT), " is not bound in the current context"), "Unbound Variable") : $input),
        LENGTH_TYPES_ALT, "length"), INT_ONE), MINUS_TYPES_ALT, "-")), SEGMENT_REST_TYPES_ALT, "segment")), JOIN_TYPES_ALT, "join");
  }

  /**
   * Applies the screen properties with the same values as the REPL branch of run. Title is set
   * last, and its setter result is returned.
   */
  static Object setScreenProperties() throws Throwable
  {
    SimpleSymbol screen = SYM_SCREEN4;
    SimpleSymbol appNameProperty = SYM_APP_NAME;
    SimpleSymbol textType = SYM_TEXT;
    runtime.setAndCoerceProperty$Ex(screen, appNameProperty, "OpenAi", textType);
    runtime.setAndCoerceProperty$Ex(screen, SYM_SCREEN_ORIENTATION, "unspecified", textType);
    runtime.setAndCoerceProperty$Ex(screen, SYM_SHOW_LISTS_AS_JSON, Boolean.TRUE, SYM_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(screen, SYM_SIZING, "Responsive", textType);
    runtime.setAndCoerceProperty$Ex(screen, SYM_THEME, "Classic", textType);
    return runtime.setAndCoerceProperty$Ex(screen, SYM_TITLE, "OpenAI: Text moderation (Alex Example)", textType);
  }

  /**
   * Sets TextBox1's hint text, turns on multi-line input and sets its width to INT_FILL_PARENT.
   * Only the width call's result is returned.
   */
  static Object setTextBox1Properties() throws Throwable
  {
    SimpleSymbol textBox = SYM_TEXT_BOX1;
    runtime.setAndCoerceProperty$Ex(textBox, SYM_HINT, "Enter some text here to check for moderation issues!", SYM_TEXT);
    runtime.setAndCoerceProperty$Ex(textBox, SYM_MULTI_LINE, Boolean.TRUE, SYM_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(textBox, SYM_WIDTH, INT_FILL_PARENT, SYM_NUMBER);
  }

  /**
   * Has the same body and values as setTextBox1Properties.
   */
  static Object setTextBox1PropertiesRepl() throws Throwable
  {
    SimpleSymbol textBox = SYM_TEXT_BOX1;
    runtime.setAndCoerceProperty$Ex(textBox, SYM_HINT, "Enter some text here to check for moderation issues!", SYM_TEXT);
    runtime.setAndCoerceProperty$Ex(textBox, SYM_MULTI_LINE, Boolean.TRUE, SYM_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(textBox, SYM_WIDTH, INT_FILL_PARENT, SYM_NUMBER);
  }

  /**
   * Sets Button1's caption. The REPL variant below applies the identical value.
   */
  static Object setButton1Properties() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT_PROPERTY, "Check now!", SYM_TEXT);
  }

  static Object setButton1PropertiesRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT_PROPERTY, "Check now!", SYM_TEXT);
  }

  /**
   * Sends TextBox1's current Text and g$apiKey to OpenAI1.ModerateText, coerced as (text text). It
   * then titles the screen Loading... and empties Label1. If g$apiKey is not bound, the runtime's
   * null value is passed instead of failing the lookup. OpenAI1$ModeratedText later sets the title
   * back.
   */
  public Object Button1$Click() throws Throwable
  {
    // Makes the runtime's property and method calls resolve component names against this form
    // before any of them run.
    runtime.setThisForm();
    runtime.callComponentMethod(SYM_OPEN_AI1, SYM_MODERATE_TEXT,
        LList.list2(runtime.get$Mnproperty.apply2(SYM_TEXT_BOX1, SYM_TEXT_PROPERTY),
        runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_API_KEY, runtime.$Stthe$Mnnull$Mnvalue$St)), MODERATE_TEXT_TYPES);
    runtime.setAndCoerceProperty$Ex(SYM_SCREEN4, SYM_TITLE, "Loading...", SYM_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROPERTY, "", SYM_TEXT);
  }

  /**
   * Turns on HTML rendering for Label1, so the span and br markup written by OpenAI1$ModeratedText
   * displays as formatting rather than literal tags.
   */
  static Object setLabel1Properties() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_HTML_FORMAT, Boolean.TRUE, SYM_BOOLEAN);
  }

  static Object setLabel1PropertiesRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_HTML_FORMAT, Boolean.TRUE, SYM_BOOLEAN);
  }

  /**
   * Builds Label1's text from a moderation result: a coloured header chosen by $flagged, followed
   * by whatever the per-category loop adds to $output. The scores and the output string live on
   * the Screen4ModeratedTextFrame closure, so categoryProc can read $categoryScores and extend
   * $output while iterating over $categoryFlags.
   */
  public Object OpenAI1$ModeratedText(Object $flagged, Object $categoryFlags, Object $categoryScores) throws Throwable
  {
    Screen4ModeratedTextFrame closureEnv = new Screen4ModeratedTextFrame();
    // Every event argument is passed through sanitizeComponentData before use. Only
    // $categoryScores is stored on the closure frame; the flags list is needed only as the loop's
    // input.
    Object flaggedValue = runtime.sanitizeComponentData($flagged);
    Object categoryFlagsValue = runtime.sanitizeComponentData($categoryFlags);
    closureEnv.$categoryScores = runtime.sanitizeComponentData($categoryScores);
    runtime.setThisForm();
    // Restores the title that Button1$Click replaced with Loading....
    runtime.setAndCoerceProperty$Ex(SYM_SCREEN4, SYM_TITLE, "OpenAI: Text moderation (Alex Example)", SYM_TEXT);
    // Any value other than Boolean.FALSE selects the red line, so true gives the red span and
    // false gives the teal span. An unbound marker raises an error before the choice is made.
    String header = (flaggedValue instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_FLAGGED), " is not bound in the current context"), "Unbound Variable")
        != Boolean.FALSE : flaggedValue != Boolean.FALSE)
        ? "<span style=\"color:red\">Text considered undecent!</span><br>"
        : "<span style=\"color:teal\">Text considered OK, no issues.</span><br>";
    // Reset before the loop so that the loop appends to an empty string; with an empty flags list,
    // the label shows only the header.
    closureEnv.$output = "";
    // Appends one line per moderation category to $output
    runtime.yailForEach(closureEnv.categoryProc,
        categoryFlagsValue instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_CATEGORY_FLAGS), " is not bound in the current context"), "Unbound Variable")
        : categoryFlagsValue);
    // Label1's text is the header joined with the accumulated $output, coerced as (text text); the
    // setter's result is the handler's return value.
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROPERTY,
        runtime.callYailPrimitive(strings.string$Mnappend,
        LList.list2(header,
        closureEnv.$output instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_OUTPUT), " is not bound in the current context"), "Unbound Variable")
        : closureEnv.$output), RESULT_JOIN_TYPES, "join"), SYM_TEXT);
  }

  /**
   * Shows an OpenAI1 failure in Label1 as "[Error] " followed by the error text. For example, an
   * error of "timeout" becomes "[Error] timeout". $block is sanitized, but its result is not used.
   */
  public Object OpenAI1$Error(Object $error, Object $block) throws Throwable
  {
    Object errorValue = runtime.sanitizeComponentData($error);
    runtime.sanitizeComponentData($block);
    runtime.setThisForm();
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROPERTY,
        runtime.callYailPrimitive(strings.string$Mnappend,
        LList.list2("[Error] ",
        errorValue instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
        runtime.getDisplayRepresentation(SYM_ERROR_VAR), " is not bound in the current context"), "Unbound Variable")
        : errorValue), ERROR_JOIN_TYPES, "join"), SYM_TEXT);
  }

  /**
   * Returns the runtime class's simple name, such as Button for a Button instance, and is used to
   * build generic handler names. The argument must not be null, since getClass is called on it
   * directly.
   */
  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  /**
   * Classic mode is set before super.onCreate so the setting is already in place when the base
   * Form's creation code runs.
   */
  @Override
  public void onCreate(Bundle icicle)
  {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(icicle);
  }

  /**
   * Discards its argument, so the Adding ~A to env ~A messages built by the add methods go
   * nowhere.
   */
  public void androidLogForm(Object message) {}

  /**
   * put replaces any existing binding, so adding a name twice keeps only the last value.
   */
  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object));
    form$Mnenvironment.put(name, object);
  }

  /**
   * Returns the default when the environment has not been created yet or the name is unbound. A
   * bound value of Boolean.FALSE cannot be told apart from the FALSE default used by the
   * one-argument overload.
   */
  public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue)
  {
    return form$Mnenvironment != null && form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name) : default$Mnvalue;
  }

  /**
   * Requires form$Mnenvironment to be set, as run does before any dispatch can happen.
   */
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return form$Mnenvironment.isBound(name);
  }

  /**
   * Like addToFormEnvironment, this replaces any earlier binding of the same variable name.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment,
        object));
    global$Mnvar$Mnenvironment.put(name, object);
  }

  /**
   * Records a (component . event) pair. This queue is not reversed by $define, so events are
   * registered newest first: OpenAI1 Error, then OpenAI1 ModeratedText, then Button1 Click.
   */
  public void addToEvents(Object component$Mnname, Object event$Mnname)
  {
    events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), events$Mnto$Mnregister);
  }

  /**
   * Stores a four-element descriptor: (container type name init-thunk). $define reads it
   * positionally with car, cadr, caddr and cadddr, so the field order here must not change.
   */
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname,
      Object init$Mnthunk)
  {
    components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname,
        init$Mnthunk), components$Mnto$Mncreate);
  }

  /**
   * Stores a (variable thunk) pair. $define calls the thunk with no arguments and binds the
   * result.
   */
  public void addToGlobalVars(Object var, Object val$Mnthunk)
  {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Queues a zero-argument thunk or Promise. $define forces each one in declaration order before
   * creating components.
   */
  public void addToFormDoAfterCreation(Object thunk)
  {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  /**
   * Passes the error's string form to RetValManager, or null when the error is null.
   */
  public void sendError(Object error)
  {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Shows a runtime error alert for the exception, with an End Application button. The message is
   * obtained by calling getMessage through Kawa's named-part lookup. The title is the
   * YailRuntimeError's error type when there is one and Runtime Error otherwise. A failure while
   * building the alert is rethrown unchecked.
   */
  public void processException(Object ex)
  {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Delivers an event to its handler only when the component name is bound in the form environment
   * to the very object that raised the event. If the name is not bound at all, the delegation is
   * unregistered so later events for it stop arriving here. If the name is bound to a different
   * object, the method returns false without calling anything. It returns true only when the
   * handler completes without throwing.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName,
      Object[] args)
  {
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    boolean boundInFormEnvironment = isBoundInFormEnvironment(registeredObject);
    boolean handled = false;
    if (boundInFormEnvironment) {
      // Identity comparison, so a different component that happens to share the registered name is
      // ignored.
      if (lookupInFormEnvironment(registeredObject) == componentObject) {
        // Looks up the handler under the name EventDispatcher.makeFullEventName builds from the
        // component and event names. The event arguments array becomes the handler's argument
        // list.
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (StopBlocksExecution execution) {
        } catch (PermissionException exception) {
          exception.printStackTrace();
          // Only the form's own PermissionNeeded event becomes an error alert; everything else
          // becomes a PermissionDenied event.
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
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }

  /**
   * Looks for a handler named any$, the component's simple class name, $ and the event name, for
   * example any$Button$Click for a Button's Click. If nothing is bound under that name, the lookup
   * yields Boolean.FALSE and no handler runs. A found handler receives the component, the
   * notAlreadyHandled flag as a Scheme boolean, and then the event arguments. Exceptions are
   * handled the same way as in dispatchEvent.
   */
  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled,
      Object[] args)
  {
    SimpleSymbol handler$Mnsymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(componentObject), "$",
        eventName));
    Object handler = lookupInFormEnvironment(handler$Mnsymbol);
    if (handler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler,
            lists.cons(componentObject,
            lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution execution) {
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

  /**
   * Converts both names to strings, with null staying null, builds the full event name with
   * EventDispatcher.makeFullEventName, and returns the binding. It returns Boolean.FALSE when no
   * handler is bound under that name.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null
        ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  /**
   * Finishes setting up the screen after run. The steps run in this order: bind the form under
   * Screen4, register queued events, force after-creation thunks such as the screen properties,
   * construct every component inside its container, evaluate global variables, run each
   * component's property thunk, and finally call callInitialize on each component. Later steps
   * rely on earlier ones. For example, component construction looks up the container Screen4 in
   * the form environment, and the global thunks run only once the components exist.
   */
  @Override
  public void $define()
  {
    try {
      // Scheme is made the default language before run evaluates anything.
      Language.setDefaults(Scheme.getInstance());
      try {
        // An exception from run is logged and shown through processException, and setup continues
        // with whatever run managed to queue.
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      screen4Instance = this;
      // This binding must come before component creation, because each component's container name,
      // Screen4, is resolved through the form environment.
      addToFormEnvironment(SYM_SCREEN4, this);
      Pair eventPair;
      // Walks the (component . event) pairs and registers each one for delegation to this form. A
      // list cell that is not a Pair raises WrongType.
      for (Object eventList = events$Mnto$Mnregister; eventList != LList.Empty; eventList = eventPair.getCdr()) {
        try {
          eventPair = (Pair) eventList;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, eventList);
        }
        Object event$Mninfo = eventPair.getCar();
        Object componentName = lists.car.apply1(event$Mninfo);
        String componentNameText = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(event$Mninfo);
        EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
      }
      try {
        // Reversal restores declaration order, and the same reversed list is reused by the
        // creation, property-initialization and initialize loops.
        LList components = lists.reverse(components$Mnto$Mncreate);
        // Queued after run's globals. After the reversal below, *the-null-value* is therefore
        // bound last, after g$apiKey and p$CapitalizeFirstLetter.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
        Pair afterCreationPair;
        // Forces each after-creation Promise in the order run queued them. Here that means the
        // screen properties are applied before any component exists.
        for (Object afterCreationList = lists.reverse(form$Mndo$Mnafter$Mncreation); afterCreationList != LList.Empty; afterCreationList = afterCreationPair.getCdr()) {
          try {
            afterCreationPair = (Pair) afterCreationList;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, afterCreationList);
          }
          misc.force(afterCreationPair.getCar());
        }
        Object component$Mndescriptors = components;
        Pair componentPair;
        // For each descriptor, the container is looked up by symbol and Invoke.make builds the
        // class named by the type string with that container as its argument. The new object is
        // stored in the field named by the component symbol and bound in the form environment
        // under the same symbol. A container or name that is not a Symbol raises WrongType.
        for (Object componentList = component$Mndescriptors; componentList != LList.Empty; componentList = componentPair.getCdr()) {
          try {
            componentPair = (Pair) componentList;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, componentList);
          }
          Object component$Mninfo = componentPair.getCar();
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
          Object component$Mncontainer = lookupInFormEnvironment(containerSymbol);
          Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) component$Mnname;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, component$Mnname);
          }
          addToFormEnvironment(componentSymbol, component$Mnobject);
        }
        // Globals are evaluated after the components are built, so a value thunk can refer to
        // components that already exist. Each thunk is called with no arguments, and its result is
        // bound in the global-variable environment.
        Object var$Mnval$Mnpairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
        Pair varPair;
        for (Object varList = var$Mnval$Mnpairs; varList != LList.Empty; varList = varPair.getCdr()) {
          try {
            varPair = (Pair) varList;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, varList);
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
        }
        Pair initPair;
        // Runs each component's property thunk in declaration order. Entries whose thunk is
        // Boolean.FALSE, such as OpenAI1, are skipped.
        for (Object initList = components; initList != LList.Empty; initList = initPair.getCdr()) {
          try {
            initPair = (Pair) initList;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, initList);
          }
          Object component$Mninfo = initPair.getCar();
          lists.caddr.apply1(component$Mninfo);
          Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
          if (init$Mnthunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init$Mnthunk);
          }
        }
        Pair initializePair;
        // Reads each component back from its field by name and calls callInitialize on it, again
        // in declaration order. This happens only after every component has its properties set.
        for (Object initializeList = components; initializeList != LList.Empty; initializeList = initializePair.getCdr()) {
          try {
            initializePair = (Pair) initializeList;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, initializeList);
          }
          Object component$Mninfo = initializePair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          lists.cadddr.apply1(component$Mninfo);
          callInitialize(SlotGet.field.apply2(this, component$Mnname));
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Concatenates the names of the given symbols into one new symbol. For example, the symbols
   * Button1, $ and Click produce the symbol Button1$Click. The strings are collected by consing,
   * which reverses them, so reverseInPlace restores the original order before string-append. A
   * non-Symbol argument raises WrongType naming symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable
  {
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
      result = Pair.make(misc.symbol$To$String(symbol), result);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(result));
    CharSequence sequence;
    try {
      sequence = (CharSequence) appended;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Returns Java null.
   */
  static Object nullThunk()
  {
    return null;
  }

  /**
   * Registers this module with Kawa and creates the shared frame that the ModuleMethod objects
   * call back through, each identified by its selector number. The last constructor argument
   * encodes the argument count as maximum shifted left 12 bits, plus minimum. For example, 4097
   * means exactly one argument, 8194 means exactly two, 8193 means one or two, 12291 means exactly
   * three, 16388 means exactly four, and 0 means none. Because the static thunk fields are
   * reassigned here, each new Screen4 replaces the previous instance's procedures.
   */
  public Screen4()
  {
    ModuleInfo.register(this);
    Screen4Frame frame = new Screen4Frame();
    frame.main = this;
    get$Mnsimple$Mnname = new ModuleMethod(frame, 2, SYM_GET_SIMPLE_NAME, 4097);
    onCreate = new ModuleMethod(frame, 3, "onCreate", 4097);
    android$Mnlog$Mnform = new ModuleMethod(frame, 4, SYM_ANDROID_LOG_FORM, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 5, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 8, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 10, SYM_ADD_TO_EVENTS, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 11, SYM_ADD_TO_COMPONENTS, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 12, SYM_ADD_TO_GLOBAL_VARS, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 13, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    send$Mnerror = new ModuleMethod(frame, 14, SYM_SEND_ERROR, 4097);
    process$Mnexception = new ModuleMethod(frame, 15, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 16, SYM_DISPATCH_EVENT, 16388);
    dispatchGenericEvent = new ModuleMethod(frame, 17, SYM_DISPATCH_GENERIC_EVENT, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 18, SYM_LOOKUP_HANDLER, 8194);
    // The source-location property attaches a location string to this procedure object.
    nullValueThunk = new ModuleMethod(frame, 19, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime3342166283636190666.scm:634");
    $define = new ModuleMethod(frame, 20, "$define", 0);
    apiKeyThunk = new ModuleMethod(frame, 21, null, 0);
    capitalizeFirstLetterProc = new ModuleMethod(frame, 22, null, 4097);
    capitalizeFirstLetterAltProc = new ModuleMethod(frame, 23, null, 4097);
    capitalizeFirstLetterProcThunk = new ModuleMethod(frame, 24, null, 0);
    setScreenPropertiesThunk = new ModuleMethod(frame, 25, null, 0);
    textBox1InReplThunk = new ModuleMethod(frame, 26, null, 0);
    textBox1Thunk = new ModuleMethod(frame, 27, null, 0);
    button1InReplThunk = new ModuleMethod(frame, 28, null, 0);
    button1Thunk = new ModuleMethod(frame, 29, null, 0);
    Button1$Click = new ModuleMethod(frame, 30, SYM_BUTTON1_CLICK, 0);
    label1InReplThunk = new ModuleMethod(frame, 31, null, 0);
    label1Thunk = new ModuleMethod(frame, 32, null, 0);
    OpenAI1$ModeratedText = new ModuleMethod(frame, 33, SYM_OPEN_AI1_MODERATED_TEXT, 12291);
    OpenAI1$Error = new ModuleMethod(frame, 34, SYM_OPEN_AI1_ERROR, 8194);
  }

  /**
   * Uses Boolean.FALSE as the default, which dispatchGenericEvent's test for no handler relies on.
   */
  public Object lookupInFormEnvironment(Symbol sym)
  {
    return lookupInFormEnvironment(sym, Boolean.FALSE);
  }

  /**
   * Runs run(CallContext) with the context's consumer replaced by VoidConsumer, so values written
   * during setup are discarded. Any throwable is captured and passed, together with the original
   * consumer, to ModuleBody.runCleanup.
   */
  @Override
  public void run()
  {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable thrown) {
      error = thrown;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The unchecked generic cast is erased at runtime, so the original throwable propagates
    // without wrapping. The RuntimeException return type exists so callers can write throw
    // rethrow(...) and satisfy the compiler's flow checks.
    throw (T) thrown;
  }
}
