// Stand-in for Kawa's gnu.kawa.reflect.Invoke: make builds an object of a class named at run time, and
// invokeMethod calls a public method by name, each argument converted to its parameter's type.
package gnu.kawa.reflect;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Invoke extends ModuleBody {
    public static final ModuleMethod make = new ModuleMethod(new Invoke(), 1, "make", -4095);

    @Override
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        Class<?> type = args[0] instanceof Class ? (Class<?>) args[0] : Class.forName(args[0].toString());
        Object[] values = java.util.Arrays.copyOfRange(args, 1, args.length);
        for (Constructor<?> constructor : type.getConstructors()) {
            if (accepts(constructor, values)) {
                try {
                    return constructor.newInstance(convert(constructor, values));
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no constructor of " + type.getName() + " takes " + values.length + " arguments");
    }

    public static Object invokeMethod(Object target, String name, Object[] args) throws Throwable {
        // The first fitting method in getMethods order is taken, an order Java leaves unspecified,
        // whereas Kawa ranks the applicable overloads.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && accepts(method, args)) {
                try {
                    return method.invoke(target, convert(method, args));
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no method " + name + " of " + target.getClass().getName() + " takes "
                + args.length + " arguments");
    }

    private static boolean accepts(Executable executable, Object[] args) {
        Class<?>[] types = executable.getParameterTypes();
        // The count must match exactly here, so Java varargs methods never fit, though Kawa can
        // call them.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            boolean numberArg = args[i] instanceof Number;
            boolean fits = args[i] == null ? !types[i].isPrimitive()
                    : types[i].isInstance(args[i]) || types[i] == String.class && args[i] instanceof CharSequence
                    || types[i] == boolean.class && args[i] instanceof Boolean
                    || numberArg && (types[i] == int.class || types[i] == long.class || types[i] == double.class
                    || types[i] == float.class);
            if (!fits) {
                return false;
            }
        }
        return true;
    }

    private static Object[] convert(Executable executable, Object[] args) {
        Class<?>[] types = executable.getParameterTypes();
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++) {
            if (types[i] == String.class && values[i] != null) {
                values[i] = values[i].toString();
            } else if (types[i] == int.class) {
                values[i] = ((Number) values[i]).intValue();
            } else if (types[i] == long.class) {
                values[i] = ((Number) values[i]).longValue();
            } else if (types[i] == double.class) {
                values[i] = ((Number) values[i]).doubleValue();
            } else if (types[i] == float.class) {
                values[i] = ((Number) values[i]).floatValue();
            }
        }
        return values;
    }
}
