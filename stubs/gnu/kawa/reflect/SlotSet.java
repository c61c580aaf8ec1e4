// Stand-in for Kawa's gnu.kawa.reflect.SlotSet: sets an object's public field by name.
package gnu.kawa.reflect;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Values;

public class SlotSet extends ModuleBody {
    public static final ModuleMethod set$Mnfield$Ex = new ModuleMethod(new SlotSet(), 1, "set-field!", 12291);

    @Override
    public Object apply3(ModuleMethod method, Object object, Object name, Object value) throws Throwable {
        object.getClass().getField(name.toString()).set(object, value);
        return Values.empty;
    }
}
