/*
 * Defines an App Inventor screen where the user types a prompt into a text box and presses a
 * button; the OpenAI1 component is then asked to generate an image, and the result is shown in
 * Image1 or an error is shown in a notifier dialog. Startup runs in two phases. First,
 * run(CallContext) either queues global variables, property setters, components and events in list
 * fields, or, when the runtime reports it is the REPL, installs them at once. Then $define replays
 * those queues to build and initialise the components. At runtime, dispatchEvent and
 * dispatchGenericEvent look up Scheme handlers by symbol in the form environment and apply them,
 * sending failures to processException.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import com.gordonlu.openai.OpenAI;
import com.gordonlu.openai.helpers.Size;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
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
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * $define creates each component and stores it in the public field whose name equals the
 * component's symbol, through reflective field access. Each component field name must therefore
 * match the symbol that run queues for it, such as TextBox1.
 */
public class Screen2 extends Form implements Runnable {
    /**
     * run sets this to null, and $define sets it to this instance only after run has returned, so
     * a non-null value means the queues have already been collected.
     */
    public static Screen2 Screen2;
    /**
     * These zero-argument ModuleMethods are created in the constructor with selectors 18 and 20 to
     * 27, and frame.apply0 sends each one to a static helper below. They are static but reassigned
     * by every Screen2 constructor, so they always point at the frame of the most recently built
     * instance.
     */
    static ModuleMethod nullValueThunk = null;
    static ModuleMethod apiKeyThunk = null;
    static ModuleMethod screenPropertiesThunk = null;
    static ModuleMethod horizontalArrangementReplInit = null;
    static ModuleMethod horizontalArrangementInit = null;
    static ModuleMethod textBoxReplInit = null;
    static ModuleMethod textBoxInit = null;
    static ModuleMethod buttonReplInit = null;
    static ModuleMethod buttonInit = null;
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchGenericEventSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final SimpleSymbol getSimpleNameSymbol;
    /**
     * Fully qualified class names that $define passes to Invoke.make to instantiate each
     * component; the Repl twins hold the same names for the REPL path.
     */
    static final FString notifierType;
    static final FString notifierReplType;
    static final SimpleSymbol errorEventSymbol;
    static final SimpleSymbol openAI1ErrorSymbol;
    static final SimpleSymbol textTypeSymbol;
    /**
     * The three argument types (text, text, text) that callComponentMethod uses to coerce the
     * message, title and button label passed to ShowMessageDialog.
     */
    static final PairWithPosition showMessageDialogArgTypes;
    static final SimpleSymbol errorVarSymbol;
    static final SimpleSymbol showMessageDialogSymbol;
    static final SimpleSymbol notifier1Symbol;
    static final SimpleSymbol generatedImageEventSymbol;
    static final SimpleSymbol openAI1GeneratedImageSymbol;
    static final SimpleSymbol imageUrlVarSymbol;
    static final SimpleSymbol pictureSymbol;
    static final FString openAIType;
    static final FString openAIReplType;
    static final FString imageType;
    static final SimpleSymbol image1Symbol;
    static final FString imageReplType;
    static final SimpleSymbol clickEventSymbol;
    static final SimpleSymbol button1ClickSymbol;
    static final PairWithPosition generateImageArgTypes;
    static final SimpleSymbol generateImageSymbol;
    static final SimpleSymbol openAI1Symbol;
    static final FString buttonType;
    static final SimpleSymbol textSymbol;
    static final SimpleSymbol button1Symbol;
    static final FString buttonReplType;
    static final FString textBoxType;
    static final SimpleSymbol hintSymbol;
    static final SimpleSymbol textBox1Symbol;
    static final FString textBoxReplType;
    static final FString horizontalArrangementType;
    static final SimpleSymbol numberTypeSymbol;
    static final IntNum fillParent;
    static final SimpleSymbol widthSymbol;
    static final SimpleSymbol horizontalArrangement1Symbol;
    static final FString horizontalArrangementReplType;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol themeSymbol;
    static final SimpleSymbol sizingSymbol;
    static final SimpleSymbol booleanTypeSymbol;
    static final SimpleSymbol showListsAsJsonSymbol;
    static final SimpleSymbol screenOrientationSymbol;
    static final SimpleSymbol appNameSymbol;
    /**
     * Both lists are (text text) and give the argument types for the two fixed strings passed to
     * the runtime text primitive that produces the API key; the first is used by initApiKey, the
     * second by the REPL branch of run.
     */
    static final PairWithPosition deobfuscateArgTypes;
    static final PairWithPosition deobfuscateReplArgTypes;
    static final SimpleSymbol apiKeySymbol;
    static final SimpleSymbol theNullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol screen2Symbol;
    public Boolean $Stdebug$Mnform$St;
    public Button Button1;
    public HorizontalArrangement HorizontalArrangement1;
    public Image Image1;
    public Notifier Notifier1;
    public OpenAI OpenAI1;
    public TextBox TextBox1;
    /**
     * Each queue is built by consing onto the front, so it holds entries newest first until
     * $define reverses it.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * This environment maps symbols to component objects, event handler ModuleMethods and the
     * screen itself, and every event lookup in this class reads from it.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * $define fills this environment with the values produced by each queued global-variable
     * thunk.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Each ModuleMethod wraps one method of this class under a selector number, and the frame
     * switches use that number to reach the Java method; the constructor assigns all of these
     * fields.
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
    /**
     * The three event handlers are bound in the form environment under symbols such as
     * Button1$Click, and lookupHandler builds the same names when it looks them up.
     */
    public final ModuleMethod Button1$Click;
    public final ModuleMethod OpenAI1$GeneratedImage;
    public final ModuleMethod OpenAI1$Error;

    static {
        // All symbols and type names are built once at class load; any failure is rethrown
        // unchecked, which makes class initialisation fail.
        try {
            // readResolve returns the canonical interned symbol, so these constants compare by
            // identity with symbols made elsewhere from the same text, for example by
            // misc.string->symbol in dispatchEvent.
            lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            notifierType = new FString("com.google.appinventor.components.runtime.Notifier");
            notifierReplType = new FString("com.google.appinventor.components.runtime.Notifier");
            errorEventSymbol = (SimpleSymbol) new SimpleSymbol("Error").readResolve();
            openAI1ErrorSymbol = (SimpleSymbol) new SimpleSymbol("OpenAI1$Error").readResolve();
            textTypeSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            // The list is just (text text text); the path and number on each pair only record a
            // source position and have no effect on coercion.
            showMessageDialogArgTypes = PairWithPosition.make(textTypeSymbol,
                    PairWithPosition.make(textTypeSymbol,
                    PairWithPosition.make(textTypeSymbol, LList.Empty,
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    233689),
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    233684),
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    233678);
            errorVarSymbol = (SimpleSymbol) new SimpleSymbol("$error").readResolve();
            showMessageDialogSymbol = (SimpleSymbol) new SimpleSymbol("ShowMessageDialog").readResolve();
            notifier1Symbol = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
            generatedImageEventSymbol = (SimpleSymbol) new SimpleSymbol("GeneratedImage").readResolve();
            openAI1GeneratedImageSymbol = (SimpleSymbol) new SimpleSymbol("OpenAI1$GeneratedImage").readResolve();
            imageUrlVarSymbol = (SimpleSymbol) new SimpleSymbol("$imageUrl").readResolve();
            pictureSymbol = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
            openAIType = new FString("com.gordonlu.openai.OpenAI");
            openAIReplType = new FString("com.gordonlu.openai.OpenAI");
            imageType = new FString("com.google.appinventor.components.runtime.Image");
            image1Symbol = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
            imageReplType = new FString("com.google.appinventor.components.runtime.Image");
            clickEventSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
            // Argument types for GenerateImage: the prompt, the API key and the image size are all
            // coerced as text.
            generateImageArgTypes = PairWithPosition.make(textTypeSymbol,
                    PairWithPosition.make(textTypeSymbol,
                    PairWithPosition.make(textTypeSymbol, LList.Empty,
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    176386),
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    176381),
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    176375);
            generateImageSymbol = (SimpleSymbol) new SimpleSymbol("GenerateImage").readResolve();
            openAI1Symbol = (SimpleSymbol) new SimpleSymbol("OpenAI1").readResolve();
            buttonType = new FString("com.google.appinventor.components.runtime.Button");
            textSymbol = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            button1Symbol = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
            buttonReplType = new FString("com.google.appinventor.components.runtime.Button");
            textBoxType = new FString("com.google.appinventor.components.runtime.TextBox");
            hintSymbol = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
            textBox1Symbol = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
            textBoxReplType = new FString("com.google.appinventor.components.runtime.TextBox");
            horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            numberTypeSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            // -2 is App Inventor's "fill parent" length
            fillParent = IntNum.make(-2);
            widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            horizontalArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
            horizontalArrangementReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            themeSymbol = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
            sizingSymbol = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            booleanTypeSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            showListsAsJsonSymbol = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
            screenOrientationSymbol = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
            appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            deobfuscateArgTypes = PairWithPosition.make(textTypeSymbol,
                    PairWithPosition.make(textTypeSymbol, LList.Empty,
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    32875),
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    32869);
            deobfuscateReplArgTypes = PairWithPosition.make(textTypeSymbol,
                    PairWithPosition.make(textTypeSymbol, LList.Empty,
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    32875),
                    "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_sampleuser/OpenAIV5/Screen2.yail",
                    32869);
            // Symbol under which the API key global is bound; Button1$Click reads it back with
            // lookupGlobalVarInCurrentFormEnvironment.
            apiKeySymbol = (SimpleSymbol) new SimpleSymbol("g$apiKey").readResolve();
            // $define queues this global with nullValueThunk, so it is bound to the null returned
            // by returnNull.
            theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            screen2Symbol = (SimpleSymbol) new SimpleSymbol("Screen2").readResolve();
        } catch (Throwable throwable) {
            // rethrow passes the throwable on unchanged, whether or not it is checked.
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches the procedures of this screen to their Java implementations.
     */
    public static class frame extends ModuleBody {
        /**
         * The Screen2 constructor sets this right after creating the frame, and every apply method
         * forwards calls to it.
         */
        Screen2 $main;

        /**
         * Cases are the selector numbers given to the ModuleMethods in the Screen2 constructor.
         * lookup-in-form-environment (selector 5) arrives here when called with one argument and
         * falls back to the Boolean.FALSE default; with two arguments it goes through apply2.
         */
        @Override
        public Object apply1(ModuleMethod method, Object value1) throws Throwable {
            switch (method.selector) {
                case 1:
                    return $main.getSimpleName(value1);
                case 2:
                    $main.onCreate((Bundle) value1);
                    return Values.empty;
                case 3:
                    $main.androidLogForm(value1);
                    return Values.empty;
                case 5:
                    return $main.lookupInFormEnvironment((Symbol) value1);
                case 7:
                    // The Java boolean is boxed into Scheme's Boolean.TRUE or Boolean.FALSE,
                    // because apply methods must return objects.
                    return $main.isBoundInFormEnvironment((Symbol) value1) ? Boolean.TRUE : Boolean.FALSE;
                case 12:
                    $main.addToFormDoAfterCreation(value1);
                    return Values.empty;
                case 13:
                    $main.sendError(value1);
                    return Values.empty;
                case 14:
                    $main.processException(value1);
                    return Values.empty;
                case 29:
                    return $main.OpenAI1$GeneratedImage(value1);
                default:
                    return super.apply1(method, value1);
            }
        }

        /**
         * A return of 0 means the argument fits, and it is stored in the context for the later
         * apply. A negative code reports a type mismatch, and its last digits shift by one per
         * argument position: -786431 for the first argument, -786430 for the second.
         */
        @Override
        public int match1(ModuleMethod proc, Object value1, CallContext context) {
            switch (proc.selector) {
                case 1:
                case 3:
                case 12:
                case 13:
                case 29:
                    context.value1 = value1;
                    context.proc = proc;
                    context.pc = 1;
                    return 0;
                case 2:
                case 14:
                    if (!(value1 instanceof Screen2)) {
                        return -786431;
                    }
                    context.value1 = value1;
                    context.proc = proc;
                    context.pc = 1;
                    return 0;
                case 5:
                case 7:
                    // apply1 casts the argument to Symbol for selectors 5 and 7, so any other type
                    // is rejected here before the call is made.
                    if (!(value1 instanceof Symbol)) {
                        return -786431;
                    }
                    context.value1 = value1;
                    context.proc = proc;
                    context.pc = 1;
                    return 0;
                default:
                    return super.match1(proc, value1, context);
            }
        }

        /**
         * Selector 5 here is the two-argument lookup, where the caller supplies the default
         * returned for an unbound symbol.
         */
        @Override
        public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable {
            switch (method.selector) {
                case 4:
                    $main.addToFormEnvironment((Symbol) value1, value2);
                    return Values.empty;
                case 5:
                    return $main.lookupInFormEnvironment((Symbol) value1, value2);
                case 8:
                    $main.addToGlobalVarEnvironment((Symbol) value1, value2);
                    return Values.empty;
                case 9:
                    $main.addToEvents(value1, value2);
                    return Values.empty;
                case 11:
                    $main.addToGlobalVars(value1, value2);
                    return Values.empty;
                case 17:
                    return $main.lookupHandler(value1, value2);
                case 30:
                    return $main.OpenAI1$Error(value1, value2);
                default:
                    return super.apply2(method, value1, value2);
            }
        }

        /**
         * Selectors 4, 5 and 8 need a Symbol first argument because apply2 casts it to Symbol; the
         * second value is passed through unchecked.
         */
        @Override
        public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
            switch (proc.selector) {
                case 4:
                case 5:
                case 8:
                    if (!(value1 instanceof Symbol)) {
                        return -786431;
                    }
                    context.value1 = value1;
                    context.value2 = value2;
                    context.proc = proc;
                    context.pc = 2;
                    return 0;
                case 9:
                case 11:
                case 17:
                case 30:
                    context.value1 = value1;
                    context.value2 = value2;
                    context.proc = proc;
                    context.pc = 2;
                    return 0;
                default:
                    return super.match2(proc, value1, value2, context);
            }
        }

        @Override
        public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4)
                throws Throwable {
            switch (method.selector) {
                case 10:
                    $main.addToComponents(value1, value2, value3, value4);
                    return Values.empty;
                case 15:
                    return $main.dispatchEvent((Component) value1, (String) value2, (String) value3,
                            (Object[]) value4) ? Boolean.TRUE : Boolean.FALSE;
                case 16:
                    {
                        // Any value other than Boolean.FALSE counts as true, following Scheme
                        // truthiness, so a null or a string here also means the event was not
                        // already handled.
                        boolean notAlreadyHandled = value3 != Boolean.FALSE;
                        $main.dispatchGenericEvent((Component) value1, (String) value2, notAlreadyHandled,
                                (Object[]) value4);
                        return Values.empty;
                    }
                default:
                    return super.apply4(method, value1, value2, value3, value4);
            }
        }

        /**
         * Arguments are checked in order, and checking stops at the first mismatch, so the code
         * returned names the earliest bad position.
         */
        @Override
        public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4,
                CallContext context) {
            switch (proc.selector) {
                case 10:
                    context.value1 = value1;
                    context.value2 = value2;
                    context.value3 = value3;
                    context.value4 = value4;
                    context.proc = proc;
                    context.pc = 4;
                    return 0;
                case 15:
                    if (!(value1 instanceof Screen2)) {
                        return -786431;
                    }
                    context.value1 = value1;
                    if (!(value2 instanceof Component)) {
                        return -786430;
                    }
                    context.value2 = value2;
                    if (!(value3 instanceof String)) {
                        return -786429;
                    }
                    context.value3 = value3;
                    if (!(value4 instanceof String)) {
                        return -786428;
                    }
                    context.value4 = value4;
                    context.proc = proc;
                    context.pc = 4;
                    return 0;
                case 16:
                    if (!(value1 instanceof Screen2)) {
                        return -786431;
                    }
                    context.value1 = value1;
                    if (!(value2 instanceof Component)) {
                        return -786430;
                    }
                    context.value2 = value2;
                    if (!(value3 instanceof String)) {
                        return -786429;
                    }
                    context.value3 = value3;
                    context.value4 = value4;
                    context.proc = proc;
                    context.pc = 4;
                    return 0;
                default:
                    return super.match4(proc, value1, value2, value3, value4, context);
            }
        }

        /**
         * Selectors 18 and 20 to 27 are the property and global-variable thunks, 19 is $define,
         * and 28 is the Button1 Click handler, which takes no event arguments.
         */
        @Override
        public Object apply0(ModuleMethod method) throws Throwable {
            switch (method.selector) {
                case 18:
                    return returnNull();
                case 19:
                    $main.$define();
                    return Values.empty;
                case 20:
                    return initApiKey();
                case 21:
                    return setScreenProperties();
                case 22:
                    return setHorizontalArrangementWidthRepl();
                case 23:
                    return setHorizontalArrangementWidth();
                case 24:
                    return setTextBoxPropertiesRepl();
                case 25:
                    return setTextBoxProperties();
                case 26:
                    return setButtonPropertiesRepl();
                case 27:
                    return setButtonProperties();
                case 28:
                    return $main.Button1$Click();
                default:
                    return super.apply0(method);
            }
        }

        /**
         * None of these selectors take arguments, so they always match and only record the
         * procedure.
         */
        @Override
        public int match0(ModuleMethod proc, CallContext context) {
            switch (proc.selector) {
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                    context.proc = proc;
                    context.pc = 0;
                    return 0;
                default:
                    return super.match0(proc, context);
            }
        }
    }

    /**
     * Collects the screen's global variables, properties, components and events, or installs them
     * directly when running in the REPL.
     */
    public final void run(CallContext context) throws Throwable {
        // In the REPL branches, results are written to this consumer. When run() is the entry
        // point it swaps in VoidConsumer beforehand, so those results are discarded.
        Consumer result = context.consumer;
        // The runtime module is initialised before any of its fields, such as the REPL flag, are
        // read.
        runtime.$instance.run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        SimpleSymbol symbol = screen2Symbol;
        // The form environment is named after the screen symbol, and the global environment gets
        // the same name with -global-vars appended, for example Screen2-global-vars.
        form$Mnenvironment = Environment.make(misc.symbol$To$String(symbol));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(symbol), "-global-vars");
        global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared here so the static reference stays null until $define has run the collection
        // step.
        Screen2 = null;
        form$Mnname$Mnsymbol = symbol;
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // In the REPL, the key is computed now by calling a runtime text primitive on two fixed
        // strings and bound in the current form environment. Otherwise apiKeyThunk is queued, and
        // $define runs the same call through initApiKey.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(apiKeySymbol,
                    runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2(";0,%65(>:-?7", "vkosuwwd"),
                    deobfuscateReplArgTypes, "deobfuscate text")), result);
        } else {
            addToGlobalVars(apiKeySymbol, apiKeyThunk);
        }
        // In the REPL, the screen properties are applied immediately; otherwise
        // setScreenProperties is wrapped in a Promise and forced by $define before any component
        // is created. The values in both branches must be kept in step.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(symbol, appNameSymbol, "OpenAiTest", textTypeSymbol);
            runtime.setAndCoerceProperty$Ex(symbol, screenOrientationSymbol, "unspecified", textTypeSymbol);
            runtime.setAndCoerceProperty$Ex(symbol, showListsAsJsonSymbol, Boolean.TRUE, booleanTypeSymbol);
            runtime.setAndCoerceProperty$Ex(symbol, sizingSymbol, "Responsive", textTypeSymbol);
            runtime.setAndCoerceProperty$Ex(symbol, themeSymbol, "Classic", textTypeSymbol);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(symbol, titleSymbol,
                    "OpenAI: Image generation (Sam Example)", textTypeSymbol), result);
        } else {
            addToFormDoAfterCreation(new Promise(screenPropertiesThunk));
        }
        // Each component field starts out null and is filled by $define through reflection, or by
        // the REPL runtime, when the component is created.
        HorizontalArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symbol, horizontalArrangementReplType,
                    horizontalArrangement1Symbol, horizontalArrangementReplInit), result);
        } else {
            // The screen symbol is the container here, and $define resolves it because it binds
            // Screen2 in the form environment before creating components.
            addToComponents(symbol, horizontalArrangementType, horizontalArrangement1Symbol, horizontalArrangementInit);
        }
        TextBox1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, textBoxReplType,
                    textBox1Symbol, textBoxReplInit), result);
        } else {
            // TextBox1 and Button1 name HorizontalArrangement1 as their container, so
            // HorizontalArrangement1 must be queued first. $define reverses the queue and creates
            // components in this order, looking each container up in the form environment as it
            // goes.
            addToComponents(horizontalArrangement1Symbol, textBoxType, textBox1Symbol, textBoxInit);
        }
        Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, buttonReplType,
                    button1Symbol, buttonReplInit), result);
        } else {
            addToComponents(horizontalArrangement1Symbol, buttonType, button1Symbol, buttonInit);
        }
        // The handler is bound under Button1$Click, the same full event name that lookupHandler
        // builds when a Click arrives from Button1.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(button1ClickSymbol, Button1$Click);
        } else {
            addToFormEnvironment(button1ClickSymbol, Button1$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1",
                    "Click");
        } else {
            // Queued as the pair (Button1 . Click); $define registers it with EventDispatcher
            // after run returns.
            addToEvents(button1Symbol, clickEventSymbol);
        }
        Image1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Boolean.FALSE in place of an init thunk means the component has no designer
            // properties to set, and $define skips it when running the thunks.
            Values.writeValues(runtime.addComponentWithinRepl(symbol, imageReplType, image1Symbol, Boolean.FALSE),
                    result);
        } else {
            addToComponents(symbol, imageType, image1Symbol, Boolean.FALSE);
        }
        OpenAI1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symbol, openAIReplType, openAI1Symbol, Boolean.FALSE),
                    result);
        } else {
            addToComponents(symbol, openAIType, openAI1Symbol, Boolean.FALSE);
        }
        // The OpenAI1 handlers are bound and registered here, after the component itself is
        // queued, in the same way as Button1's Click.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(openAI1GeneratedImageSymbol, OpenAI1$GeneratedImage);
        } else {
            addToFormEnvironment(openAI1GeneratedImageSymbol, OpenAI1$GeneratedImage);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OpenAI1",
                    "GeneratedImage");
        } else {
            addToEvents(openAI1Symbol, generatedImageEventSymbol);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(openAI1ErrorSymbol, OpenAI1$Error);
        } else {
            addToFormEnvironment(openAI1ErrorSymbol, OpenAI1$Error);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "OpenAI1",
                    "Error");
        } else {
            addToEvents(openAI1Symbol, errorEventSymbol);
        }
        Notifier1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symbol, notifierReplType, notifier1Symbol,
                    Boolean.FALSE), result);
        } else {
            addToComponents(symbol, notifierType, notifier1Symbol, Boolean.FALSE);
        }
        // Runtime initialisation comes last, once every component and handler has been queued or
        // installed.
        runtime.initRuntime();
    }

    /**
     * Value thunk for *the-null-value*; $define binds that global to whatever this returns.
     */
    static Object returnNull() {
        return null;
    }

    static Object initApiKey() throws Throwable {
        return runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2(";0,%65(>:-?7", "vkosuwwd"),
                deobfuscateArgTypes, "deobfuscate text");
    }

    /**
     * Sets the screen's design-time properties in order; the title set here is also the one that
     * both OpenAI1 event handlers restore after Button1$Click changes it to Loading....
     */
    static Object setScreenProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(screen2Symbol, appNameSymbol, "OpenAiTest", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(screen2Symbol, screenOrientationSymbol, "unspecified", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(screen2Symbol, showListsAsJsonSymbol, Boolean.TRUE, booleanTypeSymbol);
        runtime.setAndCoerceProperty$Ex(screen2Symbol, sizingSymbol, "Responsive", textTypeSymbol);
        runtime.setAndCoerceProperty$Ex(screen2Symbol, themeSymbol, "Classic", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(screen2Symbol, titleSymbol, "OpenAI: Image generation (Sam Example)",
                textTypeSymbol);
    }

    /**
     * The REPL variant and the compiled variant below are identical; -2 makes the arrangement fill
     * its parent's width.
     */
    static Object setHorizontalArrangementWidthRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, fillParent, numberTypeSymbol);
    }

    static Object setHorizontalArrangementWidth() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, fillParent, numberTypeSymbol);
    }

    /**
     * The hint is set before the width, and the method returns the result of the last setter.
     */
    static Object setTextBoxPropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(textBox1Symbol, hintSymbol, "What do you want to draw?", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(textBox1Symbol, widthSymbol, fillParent, numberTypeSymbol);
    }

    static Object setTextBoxProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(textBox1Symbol, hintSymbol, "What do you want to draw?", textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(textBox1Symbol, widthSymbol, fillParent, numberTypeSymbol);
    }

    /**
     * Sets the button's label; the REPL twin below does the same.
     */
    static Object setButtonPropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(button1Symbol, textSymbol, "Draw for me!", textTypeSymbol);
    }

    static Object setButtonProperties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(button1Symbol, textSymbol, "Draw for me!", textTypeSymbol);
    }

    /**
     * Sets the title to Loading... and then calls GenerateImage with three arguments: the text
     * box's current Text, the g$apiKey global (or the null value if it is unbound), and the fixed
     * size Size.Square256. The title changes back only when OpenAI1$GeneratedImage or
     * OpenAI1$Error runs.
     */
    public Object Button1$Click() throws Throwable {
        // Makes this screen the runtime's current form, so property and global lookups inside the
        // handler resolve against it.
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(screen2Symbol, titleSymbol, "Loading...", textTypeSymbol);
        return runtime.callComponentMethod(openAI1Symbol, generateImageSymbol,
                LList.list3(runtime.get$Mnproperty.apply2(textBox1Symbol, textSymbol),
                runtime.lookupGlobalVarInCurrentFormEnvironment(apiKeySymbol, runtime.$Stthe$Mnnull$Mnvalue$St),
                Size.Square256),
                generateImageArgTypes);
    }

    /**
     * Receives the event's single argument through dispatchEvent. It sanitizes the value, sets it
     * as Image1's Picture coerced to text, and then restores the normal title.
     */
    public Object OpenAI1$GeneratedImage(Object imageUrl) throws Throwable {
        Object sanitizedImageUrl = runtime.sanitizeComponentData(imageUrl);
        runtime.setThisForm();
        Object picture = sanitizedImageUrl instanceof Package
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(imageUrlVarSymbol), " is not bound in the current context"),
                "Unbound Variable")
                : sanitizedImageUrl;
        runtime.setAndCoerceProperty$Ex(image1Symbol, pictureSymbol, picture, textTypeSymbol);
        return runtime.setAndCoerceProperty$Ex(screen2Symbol, titleSymbol, "OpenAI: Image generation (Sam Example)",
                textTypeSymbol);
    }

    /**
     * Called with two event arguments. The first is sanitized and shown as the message of a dialog
     * titled Error! with an OK button; the title is restored before the dialog is requested.
     */
    public Object OpenAI1$Error(Object error, Object block) throws Throwable {
        Object sanitizedError = runtime.sanitizeComponentData(error);
        runtime.sanitizeComponentData(block);
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(screen2Symbol, titleSymbol, "OpenAI: Image generation (Sam Example)",
                textTypeSymbol);
        return runtime.callComponentMethod(notifier1Symbol, showMessageDialogSymbol,
                LList.list3(sanitizedError instanceof Package
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(errorVarSymbol), " is not bound in the current context"),
                "Unbound Variable")
                : sanitizedError, "Error!", "OK"), showMessageDialogArgTypes);
    }

    /**
     * dispatchGenericEvent uses this to build handler names from a component's class name, for
     * example Button for a Button component; a null component throws NullPointerException.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    /**
     * Classic mode is set before super.onCreate, so it is already in effect while the Form base
     * class creates the screen.
     */
    @Override
    public void onCreate(Bundle bundle) {
        AppInventorCompatActivity.setClassicModeFromYail(true);
        super.onCreate(bundle);
    }

    public void androidLogForm(Object message) {
    }

    /**
     * put replaces any existing binding, so adding a component or handler under a name that is
     * already bound overwrites the earlier value.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, form$Mnenvironment, value));
        form$Mnenvironment.put(symbol, value);
    }

    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        // With no environment, defaultValue is returned.
        return form$Mnenvironment != null && form$Mnenvironment.isBound(symbol)
                ? form$Mnenvironment.get(symbol) : defaultValue;
    }

    /**
     * The default is Boolean.FALSE, and callers such as dispatchGenericEvent treat FALSE as not
     * found, so a symbol bound to FALSE looks the same as an unbound one.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Unlike lookupInFormEnvironment there is no null check, so this must be called only after run
     * has created the environment.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return form$Mnenvironment.isBound(symbol);
    }

    /**
     * Bindings are overwritten in the same way as in the form environment; $define calls this once
     * for each queued global.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol,
                global$Mnvar$Mnenvironment, value));
        global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Stores a (component . event) pair at the front of the queue; $define walks the queue without
     * reversing it, so events register newest first.
     */
    public void addToEvents(Object componentName, Object eventName) {
        events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
    }

    /**
     * Each entry is the list (container type name init-thunk), where an init thunk of
     * Boolean.FALSE means there are no properties to set.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName,
            Object initThunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
                components$Mnto$Mncreate);
    }

    /**
     * Each entry pairs a global's symbol with a zero-argument thunk; $define applies the thunk and
     * binds the result.
     */
    public void addToGlobalVars(Object var, Object valueThunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Entries are Promises that $define forces in queue order before any component exists.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(Object error) {
        // A null error is passed on as null rather than as a string.
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * getMessage is called through Kawa's named-part lookup, so it works on any object that has
     * that method. The alert title is the YailRuntimeError's error type, or Runtime Error for any
     * other throwable, and the button reads End Application.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable throwable) {
            // An exception raised while reading the message or showing the alert is rethrown
            // unchecked.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs a handler only if the component name is bound to this exact component object. For a
     * Click from Button1, it looks up Button1, checks identity, fetches the handler bound under
     * Button1$Click and applies it to the event arguments. It returns true only when the handler
     * finishes without throwing.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol registeredSymbol = misc.string$To$Symbol(componentName);
        boolean handled = false;
        if (isBoundInFormEnvironment(registeredSymbol)) {
            // The comparison is by identity, so an event from a different object registered under
            // the same name is ignored and false is returned.
            if (lookupInFormEnvironment(registeredSymbol) == component) {
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // The Java argument array becomes a Scheme list, and each element is passed as
                    // one handler parameter.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (StopBlocksExecution e) {
                } catch (PermissionException exception) {
                    exception.printStackTrace();
                    // A PermissionNeeded event raised by the screen itself goes to
                    // processException; every other permission failure is passed to
                    // PermissionDenied with the permission that was needed.
                    if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                        processException(exception);
                    } else {
                        PermissionDenied(component, eventName, exception.getPermissionNeeded());
                    }
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                }
            }
        } else {
            // When the name is not bound at all, this form's delegation for that component and
            // event is removed.
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        }
        return handled;
    }

    /**
     * Looks up a handler named any$<class>$<event>, for example any$Button$Click for a Button's
     * Click event. The handler receives the component, then the notAlreadyHandled flag as a Scheme
     * boolean, then the event arguments. If nothing is bound, nothing happens.
     */
    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled,
            Object[] args) {
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$",
                eventName));
        Object handler = lookupInFormEnvironment(handlerSymbol);
        if (handler != Boolean.FALSE) {
            try {
                Scheme.apply.apply2(handler,
                        lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE,
                        LList.makeList(args, 0))));
            } catch (StopBlocksExecution e) {
            } catch (PermissionException exception) {
                exception.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(exception);
                } else {
                    PermissionDenied(component, eventName, exception.getPermissionNeeded());
                }
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
            }
        }
    }

    /**
     * Builds the full event name from the two parts, the same form as the handler symbols that run
     * binds, such as OpenAI1$Error. It returns Boolean.FALSE when no handler is bound.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
                componentName == null ? null : componentName.toString(),
                eventName == null ? null : eventName.toString())));
    }

    /**
     * Creates the collected components, registers their events and initialises the global variables.
     */
    @Override
    public void $define() {
        // Language defaults are set to Scheme first, so the Kawa calls made during run and
        // creation work in Scheme mode.
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // run() fills the queues. An exception there is reported through processException,
                // but startup continues with whatever was queued before the failure.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            Screen2 = this;
            // Screen2 is bound before components are created, because the top-level components,
            // such as HorizontalArrangement1 and Image1, name it as their container.
            addToFormEnvironment(screen2Symbol, this);
            Object eventList = events$Mnto$Mnregister;
            // Each queued (component . event) pair is registered with EventDispatcher using the
            // string forms of both symbols.
            while (eventList != LList.Empty) {
                Pair pair = (Pair) eventList;
                Object eventInfo = pair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString,
                        eventName == null ? null : eventName.toString());
                eventList = pair.getCdr();
            }
            try {
                // Reversing restores declaration order: HorizontalArrangement1, TextBox1, Button1,
                // Image1, OpenAI1, Notifier1.
                LList components = lists.reverse(components$Mnto$Mncreate);
                // Queued after apiKey. The global queue becomes (null-value apiKey) and is
                // reversed to (apiKey null-value), so apiKey is evaluated first.
                addToGlobalVars(theNullValueSymbol, nullValueThunk);
                // Forcing each Promise applies the queued screen properties before any component
                // is created.
                Object afterCreationList = lists.reverse(form$Mndo$Mnafter$Mncreation);
                while (afterCreationList != LList.Empty) {
                    Pair pair = (Pair) afterCreationList;
                    misc.force(pair.getCar());
                    afterCreationList = pair.getCdr();
                }
                Object componentList = components;
                while (componentList != LList.Empty) {
                    Pair pair = (Pair) componentList;
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    // The container must already be bound. The screen is bound above, and a child
                    // such as TextBox1 finds HorizontalArrangement1 because the arrangement comes
                    // earlier in this list.
                    Object componentContainer = lookupInFormEnvironment((Symbol) containerName);
                    // Instantiates the named component class, passing the container object to its
                    // constructor.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                    componentList = pair.getCdr();
                }
                // Each global's thunk is applied and its value bound. This happens after every
                // component exists, so a thunk may refer to components.
                Object globalVarList = lists.reverse(global$Mnvars$Mnto$Mncreate);
                while (globalVarList != LList.Empty) {
                    Pair pair = (Pair) globalVarList;
                    Object varValue = pair.getCar();
                    Object var = lists.car.apply1(varValue);
                    Object valueThunk = lists.cadr.apply1(varValue);
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valueThunk));
                    globalVarList = pair.getCdr();
                }
                // Property init thunks run only after all components and globals exist, so a
                // setter can reach any of them; entries with Boolean.FALSE are skipped.
                componentList = components;
                while (componentList != LList.Empty) {
                    Pair pair = (Pair) componentList;
                    Object componentInfo = pair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                    componentList = pair.getCdr();
                }
                // Last pass: each component object is read back from its field and passed to
                // callInitialize, in creation order.
                componentList = components;
                while (componentList != LList.Empty) {
                    Pair pair = (Pair) componentList;
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                    componentList = pair.getCdr();
                }
            } catch (YailRuntimeError e) {
                // Only YailRuntimeError is reported here; any other throwable reaches the outer
                // catch and is rethrown unchecked.
                processException(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Joins the names of the given symbols into one interned symbol; for example, the symbols
     * OpenAI1, $ and Error give OpenAI1$Error. Names are consed in reverse and reverseInPlace
     * restores their order before string-append. A non-Symbol element fails its cast with
     * ClassCastException.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList symbols = LList.makeList(argsArray, 0);
        Object result = LList.Empty;
        Object rest = symbols;
        while (rest != LList.Empty) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            result = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), result);
        }
        return misc.string$To$Symbol(
                (CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(result)));
    }

    /**
     * Creates the single frame that every ModuleMethod of this instance dispatches through. Each
     * method is given the selector number used by the frame switches. The last argument packs the
     * maximum argument count above the low twelve bits, which hold the minimum. 4097 means exactly
     * one argument and 8194 exactly two. 8193 means one or two, matching the two
     * lookup-in-form-environment overloads that share selector 5 in apply1 and apply2. 16388 means
     * four arguments.
     */
    public Screen2() {
        ModuleInfo.register(this);
        frame screenFrame = new frame();
        screenFrame.$main = this;
        get$Mnsimple$Mnname = new ModuleMethod(screenFrame, 1, getSimpleNameSymbol, 4097);
        onCreate = new ModuleMethod(screenFrame, 2, "onCreate", 4097);
        android$Mnlog$Mnform = new ModuleMethod(screenFrame, 3, androidLogFormSymbol, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(screenFrame, 4, addToFormEnvironmentSymbol, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(screenFrame, 5, lookupInFormEnvironmentSymbol, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(screenFrame, 7, isBoundInFormEnvironmentSymbol, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(screenFrame, 8, addToGlobalVarEnvironmentSymbol, 8194);
        add$Mnto$Mnevents = new ModuleMethod(screenFrame, 9, addToEventsSymbol, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(screenFrame, 10, addToComponentsSymbol, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(screenFrame, 11, addToGlobalVarsSymbol, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(screenFrame, 12, addToFormDoAfterCreationSymbol, 4097);
        send$Mnerror = new ModuleMethod(screenFrame, 13, sendErrorSymbol, 4097);
        process$Mnexception = new ModuleMethod(screenFrame, 14, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(screenFrame, 15, dispatchEventSymbol, 16388);
        dispatchGenericEvent = new ModuleMethod(screenFrame, 16, dispatchGenericEventSymbol, 16388);
        lookup$Mnhandler = new ModuleMethod(screenFrame, 17, lookupHandlerSymbol, 8194);
        nullValueThunk = new ModuleMethod(screenFrame, 18, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime3342166283636190666.scm:634");
        $define = new ModuleMethod(screenFrame, 19, "$define", 0);
        apiKeyThunk = new ModuleMethod(screenFrame, 20, null, 0);
        screenPropertiesThunk = new ModuleMethod(screenFrame, 21, null, 0);
        horizontalArrangementReplInit = new ModuleMethod(screenFrame, 22, null, 0);
        horizontalArrangementInit = new ModuleMethod(screenFrame, 23, null, 0);
        textBoxReplInit = new ModuleMethod(screenFrame, 24, null, 0);
        textBoxInit = new ModuleMethod(screenFrame, 25, null, 0);
        buttonReplInit = new ModuleMethod(screenFrame, 26, null, 0);
        buttonInit = new ModuleMethod(screenFrame, 27, null, 0);
        Button1$Click = new ModuleMethod(screenFrame, 28, button1ClickSymbol, 0);
        OpenAI1$GeneratedImage = new ModuleMethod(screenFrame, 29, openAI1GeneratedImageSymbol, 4097);
        OpenAI1$Error = new ModuleMethod(screenFrame, 30, openAI1ErrorSymbol, 8194);
    }

    /**
     * Runnable entry called by $define. It swaps the consumer for VoidConsumer so that REPL-style
     * results are discarded, runs the collection step, and passes any captured throwable and the
     * saved consumer to runCleanup.
     */
    @Override
    public void run() {
        CallContext context = CallContext.getInstance();
        Consumer consumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable error;
        try {
            run(context);
            error = null;
        } catch (Throwable e) {
            error = e;
        }
        ModuleBody.runCleanup(context, error, consumer);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The method never returns normally; its RuntimeException return type only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
