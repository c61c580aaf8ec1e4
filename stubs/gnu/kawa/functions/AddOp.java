// Stand-in for Kawa's gnu.kawa.functions.AddOp: + and - over numbers; exact when every argument is an
// integer, else inexact.
package gnu.kawa.functions;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.math.DFloNum;
import gnu.math.IntNum;

public class AddOp extends ModuleBody {
    private static final AddOp MODULE = new AddOp();
    public static final ModuleMethod $Pl = new ModuleMethod(MODULE, '+', "+", -4096);
    public static final ModuleMethod $Mn = new ModuleMethod(MODULE, '-', "-", -4095);

    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
        return combine((char) method.selector, args);
    }

    /** Folds the numbers with +, - (negating all but the first, or the only one) or *. */
    static Number combine(char op, Object[] args) {
        boolean exact = true;
        long exactResult = op == '*' ? 1 : 0;
        double inexactResult = exactResult;
        for (int i = 0; i < args.length; i++) {
            Number number = (Number) args[i];
            exact &= number instanceof IntNum || number instanceof Integer || number instanceof Long;
            if (op == '*') {
                exactResult *= number.longValue();
                inexactResult *= number.doubleValue();
            } else {
                int sign = op == '-' && (i > 0 || args.length == 1) ? -1 : 1;
                // Exact sums and products are held in a long here, so they wrap past its range,
                // unlike Kawa, whose IntNum results have no size limit.
                exactResult += sign * number.longValue();
                inexactResult += sign * number.doubleValue();
            }
        }
        return exact ? IntNum.make(exactResult) : DFloNum.make(inexactResult);
    }
}
