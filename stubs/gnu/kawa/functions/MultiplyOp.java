// Stand-in for Kawa's gnu.kawa.functions.MultiplyOp: * over numbers, as AddOp folds them.
package gnu.kawa.functions;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;

public class MultiplyOp extends ModuleBody {
    public static final ModuleMethod $St = new ModuleMethod(new MultiplyOp(), '*', "*", -4096);

    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
        return AddOp.combine('*', args);
    }
}
