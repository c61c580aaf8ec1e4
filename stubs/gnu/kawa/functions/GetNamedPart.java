// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: object:name gives the procedure that calls the
// object's public method of that name.
package gnu.kawa.functions;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

public class GetNamedPart extends ModuleBody {
    public static final ModuleMethod getNamedPart = new ModuleMethod(new GetNamedPart(), 1, "get-named-part", 8194);

    @Override
    public Object apply2(ModuleMethod method, Object object, Object part) {
        String name = part.toString();
        return new Procedure(name) {
            @Override
            public Object applyN(Object[] args) throws Throwable {
                return Invoke.invokeMethod(object, name, args);
            }
        };
    }
}
