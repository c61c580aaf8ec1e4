// Stand-in for Kawa's kawa.lib.lists: cons, reverse and the car/cdr family.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.lists.Pair;

public class lists extends ModuleBody {
    private static final lists MODULE = new lists();
    public static final ModuleMethod car = new ModuleMethod(MODULE, 1, "car", 4097);
    public static final ModuleMethod cdr = new ModuleMethod(MODULE, 2, "cdr", 4097);
    public static final ModuleMethod cadr = new ModuleMethod(MODULE, 3, "cadr", 4097);
    public static final ModuleMethod caddr = new ModuleMethod(MODULE, 4, "caddr", 4097);
    public static final ModuleMethod cadddr = new ModuleMethod(MODULE, 5, "cadddr", 4097);

    public static Pair cons(Object car, Object cdr) {
        return new Pair(car, cdr);
    }

    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object item : list) {
            reversed = cons(item, reversed);
        }
        return reversed;
    }

    /** car after skipping selector - 2 cdrs: cadr skips one, caddr two, cadddr three; cdr takes the rest. */
    @Override
    public Object apply1(ModuleMethod method, Object list) {
        // A non-pair, or a list too short for cadr and the like, throws ClassCastException here,
        // where Kawa throws WrongType.
        Pair pair = (Pair) list;
        if (method == cdr) {
            return pair.getCdr();
        }
        for (int skip = method.selector - 2; skip > 0; skip--) {
            pair = (Pair) pair.getCdr();
        }
        return pair.getCar();
    }
}
