// Stand-in for Kawa's kawa.standard.Scheme: the language instance, apply (its last argument a list of
// further arguments) and apply-to-args.
package kawa.standard;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
    private static final Scheme INSTANCE = new Scheme();
    private static final ModuleBody MODULE = new ModuleBody() {
        @Override
        public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
            List<Object> values = new ArrayList<>(Arrays.asList(args).subList(1, args.length));
            if (method == apply) {
                for (Object item : (LList) values.remove(values.size() - 1)) {
                    values.add(item);
                }
            }
            // Only a Procedure can be called here, where Kawa's apply-to-args also applies other
            // values such as vectors.
            return ((Procedure) args[0]).applyN(values.toArray());
        }
    };
    public static final ModuleMethod apply = new ModuleMethod(MODULE, 1, "apply", -4094);
    public static final ModuleMethod applyToArgs = new ModuleMethod(MODULE, 2, "apply-to-args", -4095);

    public static Scheme getInstance() {
        return INSTANCE;
    }
}
