/*
 * Builds and drives a single chat screen in which the user types a question, it is streamed to a
 * chat model through the OpenAI component, and the reply pieces are appended to a label as they
 * arrive. `run(CallContext)` declares the screen's properties, its component tree, its global
 * variables and its event handlers. Outside the REPL, these declarations are queued in list
 * fields, and `$define` later replays them in a fixed order: events, screen properties, component
 * creation, globals, init thunks, then `callInitialize`. Incoming events arrive through
 * `dispatchEvent`, which looks up handlers stored in the form environment under names like
 * `Button1$Click`. The globals `g$id` and `g$apiKey` are shared between `Button1$Click` and
 * `OpenAI1$GotStream` and tie each streamed chunk to the question that produced it.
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
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.VerticalScrollArrangement;
import com.google.appinventor.components.runtime.Web;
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

public class Screen5 extends Form implements Runnable {
   static final SimpleSymbol anySymbol;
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
   static final FString webClassName;
   static final SimpleSymbol web1Symbol;
   static final FString webClassNameAlt;
   static final SimpleSymbol finishedStreamSymbol;
   static final SimpleSymbol openAI1FinishedStreamSymbol;
   static final SimpleSymbol errorSymbol;
   static final SimpleSymbol openAI1ErrorSymbol;
   static final SimpleSymbol textSymbol;
   static final PairWithPosition errorJoinPos;
   static final SimpleSymbol errorVarSymbol;
   static final SimpleSymbol gotStreamSymbol;
   static final SimpleSymbol openAI1GotStreamSymbol;
   static final PairWithPosition appendNewlinePos;
   static final SimpleSymbol numberSymbol;
   static final PairWithPosition plusPos;
   static final PairWithPosition appendPos;
   static final SimpleSymbol responseSymbol;
   static final PairWithPosition equalPos;
   static final SimpleSymbol idSymbol;
   static final FString openAIClassName;
   static final FString openAIClassNameAlt;
   static final SimpleSymbol clickSymbol;
   static final SimpleSymbol button1ClickSymbol;
   static final PairWithPosition callPos;
   static final DFloNum pointOneNum;
   static final IntNum sevenHundredNum;
   static final PairWithPosition plusPos2;
   static final IntNum oneNum;
   static final SimpleSymbol streamSymbol;
   static final SimpleSymbol openAI1Symbol;
   static final PairWithPosition askJoinPos;
   static final SimpleSymbol enabledSymbol;
   static final SimpleSymbol booleanSymbol;
   static final PairWithPosition booleanPos;
   static final PairWithPosition textEmptyPos;
   static final FString buttonClassName;
   static final SimpleSymbol button1Symbol;
   static final FString buttonClassNameAlt;
   static final FString textBoxClassName;
   static final SimpleSymbol multiLineSymbol;
   static final SimpleSymbol hintSymbol;
   static final SimpleSymbol textBox1Symbol;
   static final FString textBoxClassNameAlt;
   static final FString horizontalArrangementClassName;
   static final SimpleSymbol horizontalArrangement1Symbol;
   static final FString horizontalArrangementClassNameAlt;
   static final FString labelClassName;
   static final SimpleSymbol textPropertySymbol;
   static final SimpleSymbol label1Symbol;
   static final FString labelClassNameAlt;
   static final FString verticalScrollClassName;
   static final SimpleSymbol widthSymbol;
   static final IntNum minusTwoNum;
   static final SimpleSymbol heightSymbol;
   static final SimpleSymbol verticalScrollArrangement1Symbol;
   static final FString verticalScrollClassNameAlt;
   static final SimpleSymbol titleSymbol;
   static final SimpleSymbol themeSymbol;
   static final SimpleSymbol sizingSymbol;
   static final SimpleSymbol showListsAsJsonSymbol;
   static final SimpleSymbol screenOrientationSymbol;
   static final SimpleSymbol appNameSymbol;
   static final PairWithPosition deobfuscatePos2;
   static ModuleMethod nullThunk = null;
   static ModuleMethod zeroThunk = null;
   static final PairWithPosition deobfuscatePos;
   static final SimpleSymbol gApiKeySymbol;
   static final IntNum zeroNum;
   static final SimpleSymbol gIdSymbol;
   static final SimpleSymbol theNullValueSymbol;
   static final SimpleSymbol getMessageSymbol;
   static final SimpleSymbol screenSymbol;
   /**
    * Debug flag for the form; `run` sets it to FALSE and nothing else in this class reads it.
    */
   public Boolean $Stdebug$Mnform$St;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Thunks queued by `addToFormDoAfterCreation`, newest first; `$define` reverses the list and
    * forces each one before any component is created.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Component descriptors as four-element lists (container, class name, component name, init
    * thunk or FALSE), newest first; `$define` reverses them so parents are created before their
    * children.
    */
   public LList components$Mnto$Mncreate;
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * Pairs of (component symbol, event symbol) that `$define` hands to
    * `EventDispatcher.registerEventForDelegation` once the form exists.
    */
   public LList events$Mnto$Mnregister;
   public Environment global$Mnvar$Mnenvironment;
   /**
    * Maps component names, handler names and the screen's own name to objects; `dispatchEvent` and
    * `lookupHandler` depend on every entry being added here.
    */
   public Environment form$Mnenvironment;
   /**
    * Holds this instance only after `$define` has finished running `run`; `run` clears it to null
    * first.
    */
   public static Screen5 Screen5;
   public VerticalScrollArrangement VerticalScrollArrangement1;
   public Label Label1;
   public HorizontalArrangement HorizontalArrangement1;
   public TextBox TextBox1;
   public Button Button1;
   public OpenAI OpenAI1;
   public Web Web1;
   /**
    * Callable wrappers around this form's methods, each one dispatched through a shared
    * `Screen5Frame` by the selector number given in the constructor.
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
   static ModuleMethod deobfuscateThunk = null;
   static ModuleMethod screenSetupThunk = null;
   static ModuleMethod verticalScrollInitThunk = null;
   static ModuleMethod verticalScrollInitThunk2 = null;
   static ModuleMethod labelInitThunk = null;
   static ModuleMethod labelInitThunk2 = null;
   static ModuleMethod horizontalInitThunk = null;
   static ModuleMethod horizontalInitThunk2 = null;
   static ModuleMethod textBoxInitThunk = null;
   static ModuleMethod textBoxInitThunk2 = null;
   static ModuleMethod buttonInitThunk = null;
   static ModuleMethod buttonInitThunk2 = null;
   public final ModuleMethod $define;
   public final ModuleMethod Button1$Click;
   public final ModuleMethod OpenAI1$GotStream;
   public final ModuleMethod OpenAI1$Error;
   public final ModuleMethod OpenAI1$FinishedStream;

   static {
      try {
         // Each name is interned through `readResolve`, so that later symbol comparisons and
         // environment lookups see one shared instance per name.
         anySymbol = (SimpleSymbol)(new SimpleSymbol("any")).readResolve();
         lookupHandlerSymbol = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         dispatchGenericEventSymbol = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
         dispatchEventSymbol = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         sendErrorSymbol = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         addToFormDoAfterCreationSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         addToGlobalVarsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         addToComponentsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         addToEventsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         addToGlobalVarEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         isBoundInFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         lookupInFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         addToFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         androidLogFormSymbol = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         getSimpleNameSymbol = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
         // Each component class name appears twice; the `Alt` copy is the one `run` passes in its
         // REPL branch, and the other is queued for `$define`.
         webClassName = new FString("com.google.appinventor.components.runtime.Web");
         web1Symbol = (SimpleSymbol)(new SimpleSymbol("Web1")).readResolve();
         webClassNameAlt = new FString("com.google.appinventor.components.runtime.Web");
         finishedStreamSymbol = (SimpleSymbol)(new SimpleSymbol("FinishedStream")).readResolve();
         openAI1FinishedStreamSymbol = (SimpleSymbol)(new SimpleSymbol("OpenAI1$FinishedStream")).readResolve();
         errorSymbol = (SimpleSymbol)(new SimpleSymbol("Error")).readResolve();
         openAI1ErrorSymbol = (SimpleSymbol)(new SimpleSymbol("OpenAI1$Error")).readResolve();
         textSymbol = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         // Argument type lists given to `callYailPrimitive` for a three-part text join, each pair
         // tagged with a source position used in error reports.
         errorJoinPos = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 291085), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 291080), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 291074);
         errorVarSymbol = (SimpleSymbol)(new SimpleSymbol("$error")).readResolve();
         gotStreamSymbol = (SimpleSymbol)(new SimpleSymbol("GotStream")).readResolve();
         openAI1GotStreamSymbol = (SimpleSymbol)(new SimpleSymbol("OpenAI1$GotStream")).readResolve();
         appendNewlinePos = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 283296), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 283291), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 283285);
         numberSymbol = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         plusPos = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 283109), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 283101);
         appendPos = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 282991), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 282985);
         responseSymbol = (SimpleSymbol)(new SimpleSymbol("$response")).readResolve();
         equalPos = PairWithPosition.make(anySymbol, PairWithPosition.make(anySymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 282813), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 282808);
         idSymbol = (SimpleSymbol)(new SimpleSymbol("$id")).readResolve();
         openAIClassName = new FString("com.gordonlu.openai.OpenAI");
         openAIClassNameAlt = new FString("com.gordonlu.openai.OpenAI");
         clickSymbol = (SimpleSymbol)(new SimpleSymbol("Click")).readResolve();
         button1ClickSymbol = (SimpleSymbol)(new SimpleSymbol("Button1$Click")).readResolve();
         // Type list for the seven arguments of the `Stream` call in `Button1$Click`: number,
         // text, text, text, number, number, text.
         callPos = PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254718), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254711), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254704), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254699), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254694), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254689), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254681);
         pointOneNum = DFloNum.make(0.1);
         sevenHundredNum = IntNum.make(700);
         plusPos2 = PairWithPosition.make(numberSymbol, PairWithPosition.make(numberSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254541), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254533);
         oneNum = IntNum.make(1);
         streamSymbol = (SimpleSymbol)(new SimpleSymbol("Stream")).readResolve();
         openAI1Symbol = (SimpleSymbol)(new SimpleSymbol("OpenAI1")).readResolve();
         askJoinPos = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254389), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254384), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254378);
         enabledSymbol = (SimpleSymbol)(new SimpleSymbol("Enabled")).readResolve();
         booleanSymbol = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         booleanPos = PairWithPosition.make(booleanSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254126);
         textEmptyPos = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 254099);
         buttonClassName = new FString("com.google.appinventor.components.runtime.Button");
         button1Symbol = (SimpleSymbol)(new SimpleSymbol("Button1")).readResolve();
         buttonClassNameAlt = new FString("com.google.appinventor.components.runtime.Button");
         textBoxClassName = new FString("com.google.appinventor.components.runtime.TextBox");
         multiLineSymbol = (SimpleSymbol)(new SimpleSymbol("MultiLine")).readResolve();
         hintSymbol = (SimpleSymbol)(new SimpleSymbol("Hint")).readResolve();
         textBox1Symbol = (SimpleSymbol)(new SimpleSymbol("TextBox1")).readResolve();
         textBoxClassNameAlt = new FString("com.google.appinventor.components.runtime.TextBox");
         horizontalArrangementClassName = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         horizontalArrangement1Symbol = (SimpleSymbol)(new SimpleSymbol("HorizontalArrangement1")).readResolve();
         horizontalArrangementClassNameAlt = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         labelClassName = new FString("com.google.appinventor.components.runtime.Label");
         textPropertySymbol = (SimpleSymbol)(new SimpleSymbol("Text")).readResolve();
         label1Symbol = (SimpleSymbol)(new SimpleSymbol("Label1")).readResolve();
         labelClassNameAlt = new FString("com.google.appinventor.components.runtime.Label");
         verticalScrollClassName = new FString("com.google.appinventor.components.runtime.VerticalScrollArrangement");
         widthSymbol = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
         minusTwoNum = IntNum.make(-2);
         heightSymbol = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
         verticalScrollArrangement1Symbol = (SimpleSymbol)(new SimpleSymbol("VerticalScrollArrangement1")).readResolve();
         verticalScrollClassNameAlt = new FString("com.google.appinventor.components.runtime.VerticalScrollArrangement");
         titleSymbol = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         themeSymbol = (SimpleSymbol)(new SimpleSymbol("Theme")).readResolve();
         sizingSymbol = (SimpleSymbol)(new SimpleSymbol("Sizing")).readResolve();
         showListsAsJsonSymbol = (SimpleSymbol)(new SimpleSymbol("ShowListsAsJson")).readResolve();
         screenOrientationSymbol = (SimpleSymbol)(new SimpleSymbol("ScreenOrientation")).readResolve();
         appNameSymbol = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         deobfuscatePos2 = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 36971), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 36965);
         deobfuscatePos = PairWithPosition.make(textSymbol, PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 36971), "/tmp/1714034166878_0.40007683062761135-0/youngandroidproject/../src/valvadex/ai_exampleuser/OpenAIV5/Screen5.yail", 36965);
         gApiKeySymbol = (SimpleSymbol)(new SimpleSymbol("g$apiKey")).readResolve();
         zeroNum = IntNum.make(0);
         gIdSymbol = (SimpleSymbol)(new SimpleSymbol("g$id")).readResolve();
         theNullValueSymbol = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         getMessageSymbol = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         screenSymbol = (SimpleSymbol)(new SimpleSymbol("Screen5")).readResolve();
      } catch (Throwable undeclared) {
         throw $sneakyThrow(undeclared);
      }
   }

   /**
    * Declares the whole screen. Each step has two branches. When the runtime reports it is the
    * REPL, the action is applied at once and its value is written to the caller's consumer.
    * Otherwise it is recorded in a list for `$define`, or the handler is stored directly in this
    * form's environment. Either way the order of steps matters: a container has to be declared
    * before any component placed in it.
    */
   public final void run(CallContext $ctx) throws Throwable {
      Consumer $result = $ctx.consumer;
      runtime.$instance.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      SimpleSymbol formSymbol = screenSymbol;
      // Two separate environments are made: one named after the screen for components and
      // handlers, and one named `Screen5-global-vars` for global variables.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formSymbol));
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formSymbol), "-global-vars");
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      Screen5 = null;
      this.form$Mnname$Mnsymbol = formSymbol;
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      runtime.$instance.run();
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // `g$id` starts at zero and counts the questions sent; outside the REPL, its value comes
         // from `zeroThunk` when `$define` evaluates the globals.
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(gIdSymbol, zeroNum), $result);
      } else {
         this.addToGlobalVars(gIdSymbol, zeroThunk);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(gApiKeySymbol, runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2("*.%.%)==9 (\"", "gufxfkb"), deobfuscatePos, "deobfuscate text")), $result);
      } else {
         this.addToGlobalVars(gApiKeySymbol, deobfuscateThunk);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         SimpleSymbol property = appNameSymbol;
         SimpleSymbol type = textSymbol;
         runtime.setAndCoerceProperty$Ex(formSymbol, property, "OpenAiTest", type);
         runtime.setAndCoerceProperty$Ex(formSymbol, screenOrientationSymbol, "unspecified", type);
         runtime.setAndCoerceProperty$Ex(formSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
         runtime.setAndCoerceProperty$Ex(formSymbol, sizingSymbol, "Responsive", type);
         runtime.setAndCoerceProperty$Ex(formSymbol, themeSymbol, "Classic", type);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(formSymbol, titleSymbol, "OpenAI: Streaming chat (Alex Doe)", type), $result);
      } else {
         // Outside the REPL, screen properties are wrapped in a Promise so that `$define` forces
         // them once the form exists, before components are created.
         this.addToFormDoAfterCreation(new Promise(screenSetupThunk));
      }

      // Each component field is cleared here; `$define` fills it later by name through `SlotSet`,
      // so the field name has to match the component symbol exactly.
      this.VerticalScrollArrangement1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(formSymbol, verticalScrollClassNameAlt, verticalScrollArrangement1Symbol, verticalScrollInitThunk), $result);
      } else {
         this.addToComponents(formSymbol, verticalScrollClassName, verticalScrollArrangement1Symbol, verticalScrollInitThunk2);
      }

      this.Label1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // `Label1` lives inside `VerticalScrollArrangement1`, so the arrangement is declared
         // first; `$define` creates components in declaration order and looks the container up by
         // name.
         Values.writeValues(runtime.addComponentWithinRepl(verticalScrollArrangement1Symbol, labelClassNameAlt, label1Symbol, labelInitThunk), $result);
      } else {
         this.addToComponents(verticalScrollArrangement1Symbol, labelClassName, label1Symbol, labelInitThunk2);
      }

      this.HorizontalArrangement1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(formSymbol, horizontalArrangementClassNameAlt, horizontalArrangement1Symbol, horizontalInitThunk), $result);
      } else {
         this.addToComponents(formSymbol, horizontalArrangementClassName, horizontalArrangement1Symbol, horizontalInitThunk2);
      }

      this.TextBox1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, textBoxClassNameAlt, textBox1Symbol, textBoxInitThunk), $result);
      } else {
         this.addToComponents(horizontalArrangement1Symbol, textBoxClassName, textBox1Symbol, textBoxInitThunk2);
      }

      this.Button1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, buttonClassNameAlt, button1Symbol, buttonInitThunk), $result);
      } else {
         this.addToComponents(horizontalArrangement1Symbol, buttonClassName, button1Symbol, buttonInitThunk2);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // Click handler stored under `Button1$Click`; `lookupHandler` rebuilds this same name
         // from the component and event strings when the event fires.
         runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
      } else {
         this.addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button1", "Click");
      } else {
         this.addToEvents(button1Symbol, clickSymbol);
      }

      this.OpenAI1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // FALSE in place of an init thunk makes `$define` skip the property step for this
         // component, since no designer properties are set on it.
         Values.writeValues(runtime.addComponentWithinRepl(formSymbol, openAIClassNameAlt, openAI1Symbol, Boolean.FALSE), $result);
      } else {
         this.addToComponents(formSymbol, openAIClassName, openAI1Symbol, Boolean.FALSE);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(openAI1GotStreamSymbol, this.OpenAI1$GotStream);
      } else {
         this.addToFormEnvironment(openAI1GotStreamSymbol, this.OpenAI1$GotStream);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "OpenAI1", "GotStream");
      } else {
         this.addToEvents(openAI1Symbol, gotStreamSymbol);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(openAI1ErrorSymbol, this.OpenAI1$Error);
      } else {
         this.addToFormEnvironment(openAI1ErrorSymbol, this.OpenAI1$Error);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "OpenAI1", "Error");
      } else {
         this.addToEvents(openAI1Symbol, errorSymbol);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(openAI1FinishedStreamSymbol, this.OpenAI1$FinishedStream);
      } else {
         this.addToFormEnvironment(openAI1FinishedStreamSymbol, this.OpenAI1$FinishedStream);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "OpenAI1", "FinishedStream");
      } else {
         this.addToEvents(openAI1Symbol, finishedStreamSymbol);
      }

      this.Web1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(formSymbol, webClassNameAlt, web1Symbol, Boolean.FALSE), $result);
      } else {
         this.addToComponents(formSymbol, webClassName, web1Symbol, Boolean.FALSE);
      }

      // Runs only after every declaration above has been applied or queued.
      runtime.initRuntime();
   }

   /**
    * Used by `dispatchGenericEvent` to build handler names from the component's runtime class, for
    * example `Button` for a `Button` instance.
    */
   public String getSimpleName(Object component) {
      return component.getClass().getSimpleName();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Classic mode is set before `super.onCreate`, so it is already in place while the form's
      // creation runs.
      AppInventorCompatActivity.setClassicModeFromYail(true);
      super.onCreate(savedInstanceState);
   }

   public void androidLogForm(Object message) {
   }

   public void addToFormEnvironment(Symbol symbol, Object value) {
      // The message is formatted before being handed to `androidLogForm`, even though
      // `androidLogForm` does nothing with it.
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
      this.form$Mnenvironment.put(symbol, value);
   }

   public Object lookupInFormEnvironment(Symbol symbol, Object default$Mnvalue) {
      // Falls back to the default both when the environment has not been made yet and when the
      // symbol is unbound.
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : default$Mnvalue;
   }

   public Object lookupInFormEnvironment(Symbol symbol) {
      // FALSE is the "not found" marker; `dispatchGenericEvent` tests for exactly `Boolean.FALSE`,
      // not null.
      return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
   }

   public boolean isBoundInFormEnvironment(Symbol symbol) {
      // Unlike the lookup methods, this assumes `run` has already created the environment.
      return this.form$Mnenvironment.isBound(symbol);
   }

   public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
      this.global$Mnvar$Mnenvironment.put(symbol, value);
   }

   public void addToEvents(Object component$Mnname, Object event$Mnname) {
      // New entries are consed onto the front, so the list ends up in reverse declaration order;
      // `$define` registers them in that reversed order.
      this.events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), this.events$Mnto$Mnregister);
   }

   public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
      // The init thunk is stored as the fourth element, and `$define` reads it with `cadddr`.
      this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
   }

   public void addToGlobalVars(Object var, Object val$Mnthunk) {
      // Each entry is a two-element list (symbol, thunk); `$define` reads the thunk with `cadr`
      // and calls it with no arguments.
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
   }

   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   public void sendError(Object error) {
      // A null error is passed on as null rather than the string "null".
      RetValManager.sendError(error == null ? null : error.toString());
   }

   public void processException(Object ex) {
      try {
         // `getMessage` is looked up by name and invoked reflectively, so any throwable, or any
         // object with such a method, works here.
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
         // The alert title is the `YailRuntimeError`'s own error type when there is one, and
         // "Runtime Error" otherwise; the alert button reads "End Application".
         RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable undeclared) {
         throw $sneakyThrow(undeclared);
      }
   }

   @Override
   public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
      boolean handled = false;
      SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
      if (this.isBoundInFormEnvironment(registeredObject)) {
         if (this.lookupInFormEnvironment(registeredObject) == componentObject) {
            Object handler = this.lookupHandler(registeredComponentName, eventName);

            try {
               // Event arguments are turned into a list and spread as the handler's parameters;
               // `OpenAI1$GotStream`, for example, receives (id, response).
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               handled = true;
            } catch (StopBlocksExecution stopException) {
            } catch (PermissionException permissionException) {
               permissionException.printStackTrace();
               // A permission failure raised by this screen's own `PermissionNeeded` event is
               // shown as an error; any other permission failure is passed to `PermissionDenied`
               // with the permission that was missing.
               if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                  this.processException(permissionException);
               } else {
                  this.PermissionDenied(componentObject, eventName, permissionException.getPermissionNeeded());
               }
            } catch (Throwable exception) {
               this.androidLogForm(exception.getMessage());
               exception.printStackTrace();
               this.processException(exception);
            }
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
      }

      return handled;
   }

   @Override
   public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", this.getSimpleName(componentObject), "$", eventName));
      Object handler = this.lookupInFormEnvironment(handlerSymbol);
      if (handler != Boolean.FALSE) {
         try {
            Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
         } catch (StopBlocksExecution stopException) {
         } catch (PermissionException permissionException) {
            permissionException.printStackTrace();
            if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
               this.processException(permissionException);
            } else {
               this.PermissionDenied(componentObject, eventName, permissionException.getPermissionNeeded());
            }
         } catch (Throwable exception) {
            this.androidLogForm(exception.getMessage());
            exception.printStackTrace();
            this.processException(exception);
         }
      }

   }

   public Object lookupHandler(Object componentName, Object eventName) {
      // The full event name built here has to match the symbols `run` stored, for example
      // `Button1$Click` or `OpenAI1$GotStream`; null names are passed on as null.
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
   }

   @Override
   public void $define() {
      try {
         Language.setDefaults(Scheme.getInstance());

         try {
            // A failure inside `run` is reported but does not stop `$define`; the rest then works
            // from whatever was queued before the failure.
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         Screen5 = this;
         // The screen is bound under its own name so that components whose container is `Screen5`
         // find it through `lookupInFormEnvironment`.
         this.addToFormEnvironment(screenSymbol, this);

         Pair eventPair;
         for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = eventPair.getCdr()) {
            try {
               eventPair = (Pair)events;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, events);
            }

            Object event$Mninfo = eventPair.getCar();
            Object componentName = lists.car.apply1(event$Mninfo);
            String componentNameString = componentName == null ? null : componentName.toString();
            Object eventName = lists.cdr.apply1(event$Mninfo);
            EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
         }

         try {
            // The list is reversed once and reused by the three loops below, so creation, init
            // thunks and `callInitialize` all follow declaration order.
            LList component$Mndescriptors = lists.reverse(this.components$Mnto$Mncreate);
            // Added after `g$id` and `g$apiKey`, so once the globals list is reversed it is
            // evaluated last.
            this.addToGlobalVars(theNullValueSymbol, nullThunk);

            Pair thunkPair;
            for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = thunkPair.getCdr()) {
               try {
                  thunkPair = (Pair)thunks;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, thunks);
               }

               misc.force(thunkPair.getCar());
            }

            Pair componentPair;
            for (Object descriptors = component$Mndescriptors; descriptors != LList.Empty; descriptors = componentPair.getCdr()) {
               try {
                  componentPair = (Pair)descriptors;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptors);
               }

               Object component$Mninfo = componentPair.getCar();
               Object component$Mnname = lists.caddr.apply1(component$Mninfo);
               // The init thunk is read but not used in this loop; it is applied two loops further
               // down.
               lists.cadddr.apply1(component$Mninfo);
               Object component$Mntype = lists.cadr.apply1(component$Mninfo);
               Object containerName = lists.car.apply1(component$Mninfo);

               Symbol containerSymbol;
               try {
                  containerSymbol = (Symbol)containerName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
               }

               Object component$Mncontainer = this.lookupInFormEnvironment(containerSymbol);
               // The component is constructed with its container object as the single argument; a
               // container that has not been created yet would be passed as FALSE.
               Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
               // Stores the new object in the public field whose name equals the component symbol,
               // for example `this.Label1`.
               SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);

               Symbol componentSymbol;
               try {
                  componentSymbol = (Symbol)component$Mnname;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 0, component$Mnname);
               }

               this.addToFormEnvironment(componentSymbol, component$Mnobject);
            }

            // Reversed so that globals are evaluated in declaration order: `g$id`, `g$apiKey`,
            // then `*the-null-value*`.
            Object var$Mnval$Mnpairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);

            Pair varPair;
            for (Object pairs = var$Mnval$Mnpairs; pairs != LList.Empty; pairs = varPair.getCdr()) {
               try {
                  varPair = (Pair)pairs;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, pairs);
               }

               Object var$Mnval = varPair.getCar();
               Object var = lists.car.apply1(var$Mnval);
               Object val$Mnthunk = lists.cadr.apply1(var$Mnval);

               Symbol varSymbol;
               try {
                  varSymbol = (Symbol)var;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, var);
               }

               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(val$Mnthunk));
            }

            Pair initPair;
            for (Object descriptors = component$Mndescriptors; descriptors != LList.Empty; descriptors = initPair.getCdr()) {
               try {
                  initPair = (Pair)descriptors;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptors);
               }

               Object component$Mninfo = initPair.getCar();
               lists.caddr.apply1(component$Mninfo);
               Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
               // Components queued with FALSE, here `OpenAI1` and `Web1`, skip this step.
               if (init$Mnthunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(init$Mnthunk);
               }
            }

            Pair initializePair;
            for (Object descriptors = component$Mndescriptors; descriptors != LList.Empty; descriptors = initializePair.getCdr()) {
               try {
                  initializePair = (Pair)descriptors;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptors);
               }

               Object component$Mninfo = initializePair.getCar();
               Object component$Mnname = lists.caddr.apply1(component$Mninfo);
               lists.cadddr.apply1(component$Mninfo);
               // The object is read back from its field by name; this step comes after every
               // property has been applied.
               this.callInitialize(SlotGet.field.apply2(this, component$Mnname));
            }
         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable undeclared) {
         throw $sneakyThrow(undeclared);
      }
   }

   /**
    * Joins the names of the given symbols into one interned symbol; for example, `a` and `b` give
    * `ab`. Names are consed in reverse and then reversed in place before `string-append`. Any
    * argument that is not a Symbol raises `WrongType`, and no arguments yields the empty-named
    * symbol.
    */
   public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
      LList args = LList.makeList(argsArray, 0);
      Object result = LList.Empty;
      Object rest = args;

      while (rest != LList.Empty) {
         Pair pair;
         try {
            pair = (Pair)rest;
         } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
         }

         rest = pair.getCdr();
         Object element = pair.getCar();

         Symbol symbol;
         try {
            symbol = (Symbol)element;
         } catch (ClassCastException e) {
            throw new WrongType(e, "symbol->string", 1, element);
         }

         result = Pair.make(misc.symbol$To$String(symbol), result);
      }

      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(result));

      CharSequence sequence;
      try {
         sequence = (CharSequence)joined;
      } catch (ClassCastException e) {
         throw new WrongType(e, "string->symbol", 1, joined);
      }

      return misc.string$To$Symbol(sequence);
   }

   static Object returnNull() {
      return null;
   }

   static IntNum getZero() {
      return zeroNum;
   }

   /**
    * Runs the same text primitive on the same two literals as the REPL branch of `run`, giving the
    * value stored in `g$apiKey`.
    */
   static Object deobfuscateText() throws Throwable {
      return runtime.callYailPrimitive(runtime.text$Mndeobfuscate, LList.list2("*.%.%)==9 (\"", "gufxfkb"), deobfuscatePos2, "deobfuscate text");
   }

   /**
    * Sets the same screen properties, in the same order, as the REPL branch of `run`; the last
    * assignment, the title, is the value returned.
    */
   static Object setScreenProperties() throws Throwable {
      SimpleSymbol property = appNameSymbol;
      SimpleSymbol type = textSymbol;
      runtime.setAndCoerceProperty$Ex(screenSymbol, property, "OpenAiTest", type);
      runtime.setAndCoerceProperty$Ex(screenSymbol, screenOrientationSymbol, "unspecified", type);
      runtime.setAndCoerceProperty$Ex(screenSymbol, showListsAsJsonSymbol, Boolean.TRUE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(screenSymbol, sizingSymbol, "Responsive", type);
      runtime.setAndCoerceProperty$Ex(screenSymbol, themeSymbol, "Classic", type);
      return runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol, "OpenAI: Streaming chat (Alex Doe)", type);
   }

   /**
    * Height and width are both set to the same constant, each coerced as a number.
    */
   static Object setVerticalScrollSize() throws Throwable {
      runtime.setAndCoerceProperty$Ex(verticalScrollArrangement1Symbol, heightSymbol, minusTwoNum, numberSymbol);
      return runtime.setAndCoerceProperty$Ex(verticalScrollArrangement1Symbol, widthSymbol, minusTwoNum, numberSymbol);
   }

   /**
    * Same settings as `setVerticalScrollSize`.
    */
   static Object setVerticalScrollSize2() throws Throwable {
      runtime.setAndCoerceProperty$Ex(verticalScrollArrangement1Symbol, heightSymbol, minusTwoNum, numberSymbol);
      return runtime.setAndCoerceProperty$Ex(verticalScrollArrangement1Symbol, widthSymbol, minusTwoNum, numberSymbol);
   }

   /**
    * The label's starting text; every later exchange is appended to it.
    */
   static Object setLabelText() throws Throwable {
      SimpleSymbol component = label1Symbol;
      SimpleSymbol property = textPropertySymbol;
      return runtime.setAndCoerceProperty$Ex(component, property, "AI: Hi!", textSymbol);
   }

   static Object setLabelText2() throws Throwable {
      SimpleSymbol component = label1Symbol;
      SimpleSymbol property = textPropertySymbol;
      return runtime.setAndCoerceProperty$Ex(component, property, "AI: Hi!", textSymbol);
   }

   static Object setHorizontalWidth() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, minusTwoNum, numberSymbol);
   }

   static Object setHorizontalWidth2() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, minusTwoNum, numberSymbol);
   }

   static Object setTextBoxProperties() throws Throwable {
      // `MultiLine` is turned on so that longer questions fit; the width uses the same constant as
      // the arrangements.
      runtime.setAndCoerceProperty$Ex(textBox1Symbol, hintSymbol, "Enter your question here", textSymbol);
      runtime.setAndCoerceProperty$Ex(textBox1Symbol, multiLineSymbol, Boolean.TRUE, booleanSymbol);
      return runtime.setAndCoerceProperty$Ex(textBox1Symbol, widthSymbol, minusTwoNum, numberSymbol);
   }

   static Object setTextBoxProperties2() throws Throwable {
      runtime.setAndCoerceProperty$Ex(textBox1Symbol, hintSymbol, "Enter your question here", textSymbol);
      runtime.setAndCoerceProperty$Ex(textBox1Symbol, multiLineSymbol, Boolean.TRUE, booleanSymbol);
      return runtime.setAndCoerceProperty$Ex(textBox1Symbol, widthSymbol, minusTwoNum, numberSymbol);
   }

   static Object setButtonText() throws Throwable {
      SimpleSymbol component = button1Symbol;
      SimpleSymbol property = textPropertySymbol;
      return runtime.setAndCoerceProperty$Ex(component, property, "Post Question", textSymbol);
   }

   static Object setButtonText2() throws Throwable {
      SimpleSymbol component = button1Symbol;
      SimpleSymbol property = textPropertySymbol;
      return runtime.setAndCoerceProperty$Ex(component, property, "Post Question", textSymbol);
   }

   /**
    * Sends the text box contents as a new question, and does nothing when the box is empty. The
    * button is disabled until `OpenAI1$FinishedStream` re-enables it. The question is appended to
    * the label after "You: ". Then `Stream` is called with the id `g$id + 1`, the question, "A1",
    * the API key, 700, 0.1 and `Role.User`. Finally the box is cleared and the title is set to
    * "Loading...".
    */
   public Object Button1$Click() throws Throwable {
      runtime.setThisForm();
      Object result;
      // The text box's Text is tested with the runtime's empty-string primitive, and the result is
      // negated; only a non-empty question proceeds.
      if (runtime.callYailPrimitive(runtime.yail$Mnnot, LList.list1(runtime.callYailPrimitive(runtime.string$Mnempty$Qu, LList.list1(runtime.get$Mnproperty.apply2(textBox1Symbol, textPropertySymbol)), textEmptyPos, "is text empty?")), booleanPos, "not") != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(button1Symbol, enabledSymbol, Boolean.FALSE, booleanSymbol);
         Object joined = runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(runtime.get$Mnproperty.apply2(label1Symbol, textPropertySymbol), "\n\nYou: ", runtime.get$Mnproperty.apply2(textBox1Symbol, textPropertySymbol)), askJoinPos, "join");
         runtime.setAndCoerceProperty$Ex(label1Symbol, textPropertySymbol, joined, textSymbol);
         // The first argument is `g$id + 1`, and `g$id` itself is left unchanged here;
         // `OpenAI1$GotStream` advances it when the first chunk of the reply arrives. For example,
         // with `g$id` at 0, the request is sent with id 1.
         Pair arguments = LList.list1(runtime.callYailPrimitive(AddOp.$Pl, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(gIdSymbol, runtime.$Stthe$Mnnull$Mnvalue$St), oneNum), plusPos2, "+"));
         // `chain4` and `chain1` append the remaining six arguments to the end of `arguments` in
         // place, giving the seven-element list that `callPos` describes; the list's order has to
         // match `Stream`'s parameters.
         LList.chain1(LList.chain1(LList.chain4(arguments, runtime.get$Mnproperty.apply2(textBox1Symbol, textPropertySymbol), "A1", runtime.lookupGlobalVarInCurrentFormEnvironment(gApiKeySymbol, runtime.$Stthe$Mnnull$Mnvalue$St), sevenHundredNum), pointOneNum), Role.User);
         runtime.callComponentMethod(openAI1Symbol, streamSymbol, arguments, callPos);
         runtime.setAndCoerceProperty$Ex(textBox1Symbol, textPropertySymbol, "", textSymbol);
         result = runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol, "Loading...", textSymbol);
      } else {
         // An empty question yields no value, and nothing on screen changes.
         result = Values.empty;
      }

      return result;
   }

   /**
    * Appends one streamed chunk to the label. Continuing the example where `g$id` is 0 and the
    * request was sent with id 1: the first chunk has id 1, which is not equal to 0. So `g$id`
    * becomes 1, and the chunk is added after "\nAI: ". Every later chunk with id 1 now matches and
    * is added directly. The next question is then sent with id 2.
    */
   public Object OpenAI1$GotStream(Object id, Object response) throws Throwable {
      id = runtime.sanitizeComponentData(id);
      response = runtime.sanitizeComponentData(response);
      runtime.setThisForm();
      // The title is reset on every chunk, which undoes the "Loading..." set by `Button1$Click`.
      runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol, "OpenAI: Streaming chat (Alex Doe)", textSymbol);
      // An argument that arrives as a `Package` is treated as an unbound variable and raises a
      // runtime error instead of being used.
      Object idValue = id instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(idSymbol), " is not bound in the current context"), "Unbound Variable") : id;
      Object joined;
      if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(idValue, runtime.lookupGlobalVarInCurrentFormEnvironment(gIdSymbol, runtime.$Stthe$Mnnull$Mnvalue$St)), equalPos, "=") != Boolean.FALSE) {
         Object responseValue = response instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(responseSymbol), " is not bound in the current context"), "Unbound Variable") : response;
         joined = runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(runtime.get$Mnproperty.apply2(label1Symbol, textPropertySymbol), responseValue), appendPos, "join");
      } else {
         runtime.addGlobalVarToCurrentFormEnvironment(gIdSymbol, runtime.callYailPrimitive(AddOp.$Pl, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(gIdSymbol, runtime.$Stthe$Mnnull$Mnvalue$St), oneNum), plusPos, "+"));
         Object labelText = runtime.get$Mnproperty.apply2(label1Symbol, textPropertySymbol);
         Object responseValue = response instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(responseSymbol), " is not bound in the current context"), "Unbound Variable") : response;
         joined = runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(labelText, "\nAI: ", responseValue), appendNewlinePos, "join");
      }

      return runtime.setAndCoerceProperty$Ex(label1Symbol, textPropertySymbol, joined, textSymbol);
   }

   public Object OpenAI1$Error(Object error, Object block) throws Throwable {
      error = runtime.sanitizeComponentData(error);
      // The block argument is sanitized but not used afterwards; only the error text is shown.
      runtime.sanitizeComponentData(block);
      runtime.setThisForm();
      runtime.setAndCoerceProperty$Ex(screenSymbol, titleSymbol, "OpenAI: Streaming chat (Alex Doe)", textSymbol);
      // The error is appended after "\n\nAI: [Error]", which starts a new exchange block in the
      // same style as "You: ".
      Object joined = runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(runtime.get$Mnproperty.apply2(label1Symbol, textPropertySymbol), "\n\nAI: [Error]", error instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(errorVarSymbol), " is not bound in the current context"), "Unbound Variable") : error), errorJoinPos, "join");
      return runtime.setAndCoerceProperty$Ex(label1Symbol, textPropertySymbol, joined, textSymbol);
   }

   public Object OpenAI1$FinishedStream() throws Throwable {
      runtime.setThisForm();
      // The button stays disabled from the click until this event fires; if the stream never
      // finishes, it stays off.
      return runtime.setAndCoerceProperty$Ex(button1Symbol, enabledSymbol, Boolean.TRUE, booleanSymbol);
   }

   /**
    * Each selector number is the dispatch key in Screen5Frame and must match a case in the matchN
    * and applyN pair for its arity. The last argument packs the arity as max * 4096 + min. 4097
    * means exactly one argument. 8193 = 2 * 4096 + 1 means one or two, as
    * lookup-in-form-environment accepts. 8194 means two, 16388 means four, and 0 means none.
    */
   public Screen5() {
      // Every `ModuleMethod` below shares one frame, which routes a call to this instance by
      // selector number; `frame.owner` has to be set before any of them is invoked.
      ModuleInfo.register(this);
      Screen5Frame frame = new Screen5Frame();
      frame.owner = this;
      this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
      this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, androidLogFormSymbol, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, addToFormEnvironmentSymbol, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, lookupInFormEnvironmentSymbol, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, isBoundInFormEnvironmentSymbol, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, addToGlobalVarEnvironmentSymbol, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, addToEventsSymbol, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, addToComponentsSymbol, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, addToGlobalVarsSymbol, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, addToFormDoAfterCreationSymbol, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 13, sendErrorSymbol, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 15, dispatchEventSymbol, 16388);
      this.dispatchGenericEvent = new ModuleMethod(frame, 16, dispatchGenericEventSymbol, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 17, lookupHandlerSymbol, 8194);
      // Selectors 18 and 20 to 32 are stored in static fields that `run` passes as value thunks
      // and init thunks; each new instance replaces them.
      nullThunk = new ModuleMethod(frame, 18, null, 0);
      nullThunk.setProperty("source-location", "/tmp/runtime3342166283636190666.scm:634");
      this.$define = new ModuleMethod(frame, 19, "$define", 0);
      zeroThunk = new ModuleMethod(frame, 20, null, 0);
      deobfuscateThunk = new ModuleMethod(frame, 21, null, 0);
      screenSetupThunk = new ModuleMethod(frame, 22, null, 0);
      verticalScrollInitThunk = new ModuleMethod(frame, 23, null, 0);
      verticalScrollInitThunk2 = new ModuleMethod(frame, 24, null, 0);
      labelInitThunk = new ModuleMethod(frame, 25, null, 0);
      labelInitThunk2 = new ModuleMethod(frame, 26, null, 0);
      horizontalInitThunk = new ModuleMethod(frame, 27, null, 0);
      horizontalInitThunk2 = new ModuleMethod(frame, 28, null, 0);
      textBoxInitThunk = new ModuleMethod(frame, 29, null, 0);
      textBoxInitThunk2 = new ModuleMethod(frame, 30, null, 0);
      buttonInitThunk = new ModuleMethod(frame, 31, null, 0);
      buttonInitThunk2 = new ModuleMethod(frame, 32, null, 0);
      this.Button1$Click = new ModuleMethod(frame, 33, button1ClickSymbol, 0);
      this.OpenAI1$GotStream = new ModuleMethod(frame, 34, openAI1GotStreamSymbol, 8194);
      this.OpenAI1$Error = new ModuleMethod(frame, 35, openAI1ErrorSymbol, 8194);
      this.OpenAI1$FinishedStream = new ModuleMethod(frame, 36, openAI1FinishedStreamSymbol, 0);
   }

   @Override
   public void run() {
      // The caller's consumer is swapped for `VoidConsumer` while `run(CallContext)` executes, so
      // that results written inside are discarded. The original consumer and any thrown error are
      // then passed to `runCleanup`.
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      context.consumer = VoidConsumer.instance;
      Throwable error;
      try {
         this.run(context);
         error = null;
      } catch (Throwable thrown) {
         error = thrown;
      }

      ModuleBody.runCleanup(context, error, consumer);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException $sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
