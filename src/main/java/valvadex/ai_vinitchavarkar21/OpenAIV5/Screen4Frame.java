/*
 * Routes Kawa procedure calls on Screen4's ModuleMethods to Screen4 code by selector number. A
 * caller first runs the matchN method for its argument count, which checks the argument types and,
 * on success, stores the arguments and the method in the CallContext through accept. The applyN
 * method of the same count then runs the selected Screen4 member: instance members through main,
 * static ones directly, and void members answer Values.empty. Selectors not listed fall through to
 * ModuleBody's own matchN and applyN.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Dispatch table for Screen4's ModuleMethods: each selector numbered in Screen4's constructor has its
 * case in the match and apply methods of its arity.
 */
public class Screen4Frame extends ModuleBody
{
  /**
   * Screen4 instance behind every case that calls an instance member, such as onCreate or
   * Button1$Click; the static cases never read it, but the instance cases need it set before they
   * run.
   */
  Screen4 main;

  /**
   * Accepts the call: stores the arguments and the method in the context.
   */
  private static int accept(ModuleMethod method, CallContext context, Object... args)
  {
    // Slots beyond the given arguments are reset to null, so a reused context keeps no values from
    // an earlier call; for example accept(m, ctx, a, b) leaves value1 = a, value2 = b, value3 and
    // value4 null, and pc = 2.
    context.value1 = args.length > 0 ? args[0] : null;
    context.value2 = args.length > 1 ? args[1] : null;
    context.value3 = args.length > 2 ? args[2] : null;
    context.value4 = args.length > 3 ? args[3] : null;
    context.proc = method;
    context.pc = args.length;
    // 0 means the call was accepted; the match methods return a negative code instead when a type
    // check fails.
    return 0;
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable
  {
    // Only selectors with no arguments appear here; 22 and 23 are left to apply1 because they take
    // one value.
    switch (method.selector) {
      case 19:
        return Screen4.nullThunk();
      case 20:
        // $define returns nothing, so this case answers with Values.empty like the other void
        // members.
        main.$define();
        return Values.empty;
      case 21:
        return Screen4.deobfuscateApiKey();
      case 24:
        return Screen4.capitalizeFirstLetterValue();
      case 25:
        return Screen4.setScreenProperties();
      case 26:
        return Screen4.setTextBox1PropertiesRepl();
      case 27:
        return Screen4.setTextBox1Properties();
      case 28:
        return Screen4.setButton1PropertiesRepl();
      case 29:
        return Screen4.setButton1Properties();
      case 30:
        return main.Button1$Click();
      case 31:
        return Screen4.setLabel1PropertiesRepl();
      case 32:
        return Screen4.setLabel1Properties();
      default:
        return super.apply0(method);
    }
  }

  @Override
  public int match0(ModuleMethod method, CallContext context)
  {
    // This list has to stay the same as the cases in apply0, because a selector accepted here but
    // missing there falls through to ModuleBody.apply0.
    switch (method.selector) {
      case 19:
      case 20:
      case 21:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
        return accept(method, context);
      default:
        return super.match0(method, context);
    }
  }

  @Override
  public Object apply1(ModuleMethod method, Object value1) throws Throwable
  {
    // The casts for selectors 3, 6 and 8 rely on match1 having checked the type; if apply1 is
    // called without that check, a wrong value raises ClassCastException.
    switch (method.selector) {
      case 2:
        return main.getSimpleName(value1);
      case 3:
        main.onCreate((Bundle) value1);
        return Values.empty;
      case 4:
        main.androidLogForm(value1);
        return Values.empty;
      case 6:
        return main.lookupInFormEnvironment((Symbol) value1);
      case 8:
        // The boolean is boxed as Boolean.TRUE or Boolean.FALSE, the values Scheme callers compare
        // against.
        return main.isBoundInFormEnvironment((Symbol) value1) ? Boolean.TRUE : Boolean.FALSE;
      case 13:
        main.addToFormDoAfterCreation(value1);
        return Values.empty;
      case 14:
        main.sendError(value1);
        return Values.empty;
      case 15:
        main.processException(value1);
        return Values.empty;
      case 22:
        return Screen4.capitalizeFirstLetter(value1);
      case 23:
        return Screen4.capitalizeFirstLetterAlt(value1);
      default:
        return super.apply1(method, value1);
    }
  }

  @Override
  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    switch (method.selector) {
      case 3:
        // Rejects with the same code match4 uses when its first argument fails; match4's later
        // checks use codes one higher for each following argument.
        return value1 instanceof Bundle ? accept(method, context, value1) : -786431;
      case 6:
      case 8:
        return value1 instanceof Symbol ? accept(method, context, value1) : -786431;
      case 2:
      case 4:
      case 13:
      case 14:
      case 15:
      case 22:
      case 23:
        return accept(method, context, value1);
      default:
        return super.match1(method, value1, context);
    }
  }

  @Override
  public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable
  {
    // Selector 6 also appears in apply1 because the lookup takes one or two arguments; here value2
    // is passed on as the second.
    switch (method.selector) {
      case 5:
        main.addToFormEnvironment((Symbol) value1, value2);
        return Values.empty;
      case 6:
        return main.lookupInFormEnvironment((Symbol) value1, value2);
      case 9:
        main.addToGlobalVarEnvironment((Symbol) value1, value2);
        return Values.empty;
      case 10:
        main.addToEvents(value1, value2);
        return Values.empty;
      case 12:
        main.addToGlobalVars(value1, value2);
        return Values.empty;
      case 18:
        return main.lookupHandler(value1, value2);
      case 34:
        return main.OpenAI1$Error(value1, value2);
      default:
        return super.apply2(method, value1, value2);
    }
  }

  @Override
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    switch (method.selector) {
      case 5:
      case 6:
      case 9:
        // Only value1 is checked, matching apply2, which casts just that argument to Symbol.
        return value1 instanceof Symbol ? accept(method, context, value1, value2) : -786431;
      case 10:
      case 12:
      case 18:
      case 34:
        return accept(method, context, value1, value2);
      default:
        return super.match2(method, value1, value2, context);
    }
  }

  @Override
  public Object apply3(ModuleMethod method, Object value1, Object value2, Object value3) throws Throwable
  {
    // Selector 33 is the only three-argument method, and match3 accepts it with no type checks.
    if (method.selector == 33) {
      return main.OpenAI1$ModeratedText(value1, value2, value3);
    }
    return super.apply3(method, value1, value2, value3);
  }

  @Override
  public int match3(ModuleMethod method, Object value1, Object value2, Object value3, CallContext context)
  {
    if (method.selector == 33) {
      return accept(method, context, value1, value2, value3);
    }
    return super.match3(method, value1, value2, value3, context);
  }

  @Override
  public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4)
      throws Throwable
  {
    switch (method.selector) {
      case 11:
        main.addToComponents(value1, value2, value3, value4);
        return Values.empty;
      case 16:
        return main.dispatchEvent((Component) value1, (String) value2, (String) value3, (Object[]) value4)
            ? Boolean.TRUE : Boolean.FALSE;
      case 17:
        // Anything but Boolean.FALSE counts as true for notAlreadyHandled.
        main.dispatchGenericEvent((Component) value1, (String) value2, value3 != Boolean.FALSE, (Object[]) value4);
        return Values.empty;
      default:
        return super.apply4(method, value1, value2, value3, value4);
    }
  }

  @Override
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4,
      CallContext context)
  {
    switch (method.selector) {
      case 11:
        return accept(method, context, value1, value2, value3, value4);
      case 16:
      case 17:
        // Arguments are checked in order and the first failure decides the code; for example a
        // Component followed by an Integer returns -786430, whatever the later arguments are.
        if (!(value1 instanceof Component)) {
          return -786431;
        }
        if (!(value2 instanceof String)) {
          return -786430;
        }
        // Selector 17 skips the value3 check because apply4 reads that argument only as a truth
        // value.
        if (method.selector == 16 && !(value3 instanceof String)) {
          return -786429;
        }
        return value4 instanceof Object[] ? accept(method, context, value1, value2, value3, value4) : -786428;
      default:
        return super.match4(method, value1, value2, value3, value4, context);
    }
  }
}
