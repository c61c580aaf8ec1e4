// Stand-in for the block builder's Scheme runtime (not served by any registry). Components are found by
// symbol in the running screen's form environment and globals in its global environment; properties and
// component methods are set, read and called by name after each value is coerced to its listed type, and
// the primitives that the screens call coerce their arguments the same way first.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.DFloNum;
import gnu.math.IntNum;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kawa.standard.Scheme;

public class runtime extends ModuleBody implements Runnable {
    public static final runtime $instance = new runtime();
    /** What coerce gives for a value that cannot be had as the type asked. */
    private static final Object NOT_COERCIBLE = new Object();
    /** A compiled app is not the live-testing REPL. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;
    public static Object $Stthe$Mnnull$Mnvalue$St;

    public static final ModuleMethod get$Mnproperty = new ModuleMethod($instance, 1, "get-property", 8194);
    /** Decodes nothing: the API keys stay as the screens give them. */
    public static final ModuleMethod text$Mndeobfuscate = new ModuleMethod($instance, 2, "text-deobfuscate", 8194);
    public static final ModuleMethod string$Mnreplace$Mnall = new ModuleMethod($instance, 3, "string-replace-all", 12291);
    public static final ModuleMethod string$Mnto$Mnupper$Mncase = new ModuleMethod($instance, 4, "string-to-upper-case", 4097);
    /** Segment: a 1-based start and a length. */
    public static final ModuleMethod string$Mnsubstring = new ModuleMethod($instance, 5, "string-substring", 12291);
    public static final ModuleMethod yail$Mnnot = new ModuleMethod($instance, 6, "yail-not", 4097);
    public static final ModuleMethod string$Mnempty$Qu = new ModuleMethod($instance, 7, "string-empty?", 4097);
    public static final ModuleMethod yail$Mnequal$Qu = new ModuleMethod($instance, 8, "yail-equal?", 8194);
    public static final ModuleMethod yail$Mnlist$Mnget$Mnitem = new ModuleMethod($instance, 9, "yail-list-get-item", 8194);
    public static final ModuleMethod yail$Mndictionary$Mnlookup = new ModuleMethod($instance, 10, "yail-dictionary-lookup", 12291);
    public static final ModuleMethod format$Mnas$Mndecimal = new ModuleMethod($instance, 11, "format-as-decimal", 8194);

    /**
     * The body is empty here, whereas a Kawa module's run evaluates the module's top-level forms,
     * so nothing is set up by running this module.
     */
    @Override
    public void run() {
    }

    @Override
    public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
        switch (method.selector) {
            case 1: {
                Object value = Invoke.invokeMethod(component(args[0]), args[1].toString(), new Object[] {});
                return sanitizeComponentData(value);
            }
            case 2: return args[0].toString();
            case 3: return args[0].toString().replace(args[1].toString(), args[2].toString());
            case 4: return args[0].toString().toUpperCase();
            // A start below 1 or a length past the end throws StringIndexOutOfBoundsException
            // here, where App Inventor's segment block signals a runtime error with its own
            // message.
            case 5: {
                int start = ((Number) args[1]).intValue() - 1;
                return args[0].toString().substring(start, start + ((Number) args[2]).intValue());
            }
            case 6: return args[0] == Boolean.FALSE;
            case 7: return args[0].toString().isEmpty();
            case 8: return yailEqual(args[0], args[1]);
            case 9: {
                LList list = (LList) args[0];
                int index = ((Number) args[1]).intValue();
                if (index < 1 || index > list.size()) {
                    return signalRuntimeError("Select list item: Attempt to get item number " + index
                            + " of a list of length " + list.size() + ": " + list, "Invalid list operation");
                }
                Object rest = list;
                while (--index > 0) {
                    rest = ((Pair) rest).getCdr();
                }
                return ((Pair) rest).getCar();
            }
            // Only a Map is accepted here; App Inventor's lookup also takes a list of key-value
            // pairs, which this cast rejects with a ClassCastException.
            case 10: {
                Map<?, ?> dictionary = (Map<?, ?>) args[1];
                return dictionary.containsKey(args[0]) ? sanitizeComponentData(dictionary.get(args[0])) : args[2];
            }
            case 11:
                return BigDecimal.valueOf(((Number) args[0]).doubleValue())
                        .setScale(((Number) args[1]).intValue(), RoundingMode.HALF_UP).toPlainString();
            default: return super.applyN(method, args);
        }
    }

    private static boolean yailEqual(Object a, Object b) {
        Number x = asNumber(a);
        Number y = asNumber(b);
        if (x != null && y != null) {
            return x.doubleValue() == y.doubleValue();
        }
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    private static Number asNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (!(value instanceof CharSequence)) {
            return null;
        }
        String text = value.toString().trim();
        try {
            return text.matches("[-+]?\\d+") ? IntNum.make(Long.parseLong(text)) : DFloNum.make(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Makes the screen that Android is running the current form. */
    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    private static Environment environment(String field) throws Throwable {
        return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, field);
    }

    private static Object component(Object name) throws Throwable {
        if (!(name instanceof Symbol)) {
            return name;
        }
        Environment environment = environment("form$Mnenvironment");
        if (!environment.isBound((Symbol) name)) {
            return signalRuntimeError("Cannot find the component: " + name, "Component not found");
        }
        return environment.get((Symbol) name);
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
            throws Throwable {
        Object coerced = coerce(value, type);
        if (coerced == NOT_COERCIBLE) {
            return signalRuntimeError("Property setter was expecting a " + type + " value for " + property
                    + " but got: " + getDisplayRepresentation(value), "Bad value for property " + property);
        }
        Invoke.invokeMethod(component(component), property.toString(), new Object[] {coerced});
        return Values.empty;
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types)
            throws Throwable {
        Object[] values = coerceAll(method.toString(), args, types);
        Object result = Invoke.invokeMethod(component(component), method.toString(), values);
        return result == null ? Values.empty : sanitizeComponentData(result);
    }

    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object codeBlocksName)
            throws Throwable {
        return ((Procedure) primitive).applyN(coerceAll(codeBlocksName.toString(), args, types));
    }

    private static Object[] coerceAll(String name, Object args, Object types) {
        List<Object> values = new ArrayList<>();
        Object typeList = types;
        for (Object arg : (LList) args) {
            Object coerced = coerce(arg, ((Pair) typeList).getCar());
            if (coerced == NOT_COERCIBLE) {
                return (Object[]) signalRuntimeError("The operation " + name + " cannot accept the arguments: "
                        + getDisplayRepresentation(args), "Bad arguments to " + name);
            }
            values.add(coerced);
            typeList = ((Pair) typeList).getCdr();
        }
        return values.toArray();
    }

    /** The value as the type asks, or NOT_COERCIBLE. */
    private static Object coerce(Object value, Object type) {
        Object coerced;
        switch (type.toString()) {
            case "text":
                coerced = value == null ? null : value.toString();
                break;
            case "number":
                coerced = asNumber(value);
                break;
            case "boolean":
                coerced = value instanceof Boolean ? value : null;
                break;
            case "list": {
                Object list = sanitizeComponentData(value);
                coerced = list instanceof LList ? list : null;
                break;
            }
            case "key":
                coerced = value instanceof Number ? value : value == null ? null : value.toString();
                break;
            // Any other type passes the value through unchanged here, where App Inventor treats
            // such a type as a component type and looks up and checks the component, signalling an
            // error on a mismatch.
            default:
                return value;
        }
        return coerced == null ? NOT_COERCIBLE : coerced;
    }

    /** Java numbers and lists from a component, as the blocks use them. */
    public static Object sanitizeComponentData(Object data) {
        // Only these boxed numbers and java.util.List are converted here, and a list's items are
        // not converted in turn; App Inventor's sanitizer also handles other kinds, such as maps
        // and arrays, and converts each list item.
        if (data instanceof Integer || data instanceof Long || data instanceof Short) {
            return IntNum.make(((Number) data).longValue());
        }
        if (data instanceof Float || data instanceof Double) {
            return DFloNum.make(((Number) data).doubleValue());
        }
        return data instanceof List ? LList.makeList(((List<?>) data).toArray(), 0) : data;
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        environment("global$Mnvar$Mnenvironment").put(name, value);
        return null;
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) throws Throwable {
        Environment environment = environment("global$Mnvar$Mnenvironment");
        return environment.isBound(name) ? environment.get(name) : defaultValue;
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        environment("form$Mnenvironment").put(name, value);
    }

    /** The REPL's way to build a component at once: in its container, into the field and environment. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk)
            throws Throwable {
        Object component = Invoke.make.apply2(type, component(containerName));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
        addToCurrentFormEnvironment((Symbol) name, component);
        return initThunk == Boolean.FALSE ? null : Scheme.applyToArgs.apply1(initThunk);
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    public static String getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    /** Runs the procedure on each item of a list, or on each (key value) pair of a dictionary. */
    public static Object yailForEach(Object procedure, Object collection) throws Throwable {
        if (collection instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) collection).entrySet()) {
                ((Procedure) procedure).apply1(LList.list2(entry.getKey(), sanitizeComponentData(entry.getValue())));
            }
        } else if (collection instanceof LList) {
            for (Object item : (LList) collection) {
                ((Procedure) procedure).apply1(item);
            }
        } else {
            signalRuntimeError("The second argument to foreach is not a list. The second argument is: "
                    + getDisplayRepresentation(collection), "Bad list argument to foreach");
        }
        return Values.empty;
    }
}
