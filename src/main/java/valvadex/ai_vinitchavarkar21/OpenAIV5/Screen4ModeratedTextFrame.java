/*
 * Builds the text of a moderation result as HTML, one line per category. Each call of categoryProc
 * receives one two-item list, looks up that category's score in $categoryScores and appends a red
 * or teal line to $output. The two fields therefore carry state across calls, and lines appear in
 * the order the items are given.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.MultiplyOp;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;

import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Closure of Screen4's OpenAI1$ModeratedText handler. categoryProc runs once for each (category flag)
 * pair of the moderation result and appends that category's line to $output.
 */
public class Screen4ModeratedTextFrame extends ModuleBody
{
  /**
   * Dictionary of category scores read on every categoryProc call; like $output, it must hold a
   * value before the first call, since bound turns a Package value into an unbound-variable error.
   */
  Object $categoryScores;
  /**
   * Accumulated HTML; each proc call replaces it with the old text plus one new line and also
   * returns it.
   */
  Object $output;
  /**
   * Selector 1 is what apply1 and match1 test for, so calls through this method reach proc.
   */
  final ModuleMethod categoryProc = new ModuleMethod(this, 1, Screen4.SYM_PROC, 4097);

  @Override
  public Object apply1(ModuleMethod method, Object value1) throws Throwable
  {
    return method.selector == 1 ? proc(value1) : super.apply1(method, value1);
  }

  @Override
  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    // Any single value is accepted, with no type check.
    if (method.selector == 1) {
      context.value1 = value1;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
    return super.match1(method, value1, context);
  }

  /**
   * $key and $value are the pair's two items. A flagged category gets a red line marked as flagged,
   * any other a teal one.
   */
  Object proc(Object $item) throws Throwable
  {
    Object $key = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem,
        LList.list2(bound($item, Screen4.SYM_ITEM), Screen4.INT_ONE), Screen4.LIST_NUMBER_TYPES, "select list item");
    Object $value = runtime.callYailPrimitive(runtime.yail$Mnlist$Mnget$Mnitem,
        LList.list2(bound($item, Screen4.SYM_ITEM), Screen4.INT_TWO), Screen4.LIST_NUMBER_TYPES_2, "select list item");
    // Every value except Boolean.FALSE takes the flagged branch, the usual Scheme truth test.
    if (bound($value, Screen4.SYM_VALUE) != Boolean.FALSE) {
      $output = appendLine($key, "<span style=\"color:red\">", "% (flagged)</span><br>", Screen4.KEY_ANY_ANY_TYPES,
          Screen4.NUMBER_PAIR_TYPES, Screen4.NUMBER_PAIR_TYPES_2, Screen4.TEXT5_TYPES, Screen4.TEXT_PAIR_TYPES);
    } else {
      $output = appendLine($key, "<span style=\"color:teal\">", "%</span><br>", Screen4.KEY_ANY_ANY_TYPES_2,
          Screen4.NUMBER_PAIR_TYPES_3, Screen4.NUMBER_PAIR_TYPES_4, Screen4.TEXT5_TYPES_2, Screen4.TEXT_PAIR_TYPES_2);
    }
    return $output;
  }

  /**
   * $output joined with one line: the markup, the key through p$CapitalizeFirstLetter, and the key's
   * score in $categoryScores times 100 as a whole number.
   */
  private Object appendLine(Object $key, String before, String after, PairWithPosition lookupTypes,
      PairWithPosition timesTypes, PairWithPosition decimalTypes, PairWithPosition lineTypes,
      PairWithPosition appendTypes) throws Throwable
  {
    Object key = bound($key, Screen4.SYM_KEY_VAR);
    // A missing category yields the text "not found" instead of a score, and that text then goes
    // into the multiplication.
    Object score = runtime.callYailPrimitive(runtime.yail$Mndictionary$Mnlookup,
        LList.list3(key, bound($categoryScores, Screen4.SYM_CATEGORY_SCORES), "not found"), lookupTypes,
        "dictionary lookup");
    // Example: a score of 0.123 becomes 12.3 and is formatted with 0 decimals as "12", which
    // stands just before the % in the closing markup.
    Object percent = runtime.callYailPrimitive(runtime.format$Mnas$Mndecimal,
        LList.list2(runtime.callYailPrimitive(MultiplyOp.$St, LList.list2(score, Screen4.INT_HUNDRED), timesTypes, "*"),
        Screen4.INT_ZERO), decimalTypes, "format as decimal");
    Object name = Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(
        Screen4.SYM_CAPITALIZE_FIRST_LETTER, runtime.$Stthe$Mnnull$Mnvalue$St), key);
    // chain4 adds four items after the first, giving five parts in order: opening span, name, ":
    // ", percent, closing markup; for a flagged key scored 0.123 the line reads <span
    // style="color:red">NAME: 12% (flagged)</span><br>, where NAME is what p$CapitalizeFirstLetter
    // returns for the key.
    Pair parts = LList.list1(before);
    LList.chain4(parts, name, ": ", percent, after);
    Object line = runtime.callYailPrimitive(strings.string$Mnappend, parts, lineTypes, "join");
    return runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(bound($output, Screen4.SYM_OUTPUT), line),
        appendTypes, "join");
  }

  /**
   * A Package value marks an unbound variable: reading it raises "Unbound Variable".
   */
  private static Object bound(Object value, SimpleSymbol name)
  {
    // Any other value, null included, is returned unchanged.
    return value instanceof Package
        ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(name),
        " is not bound in the current context"), "Unbound Variable")
        : value;
  }
}
