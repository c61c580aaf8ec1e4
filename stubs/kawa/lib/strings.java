// Stand-in for Kawa's kawa.lib.strings: string-append and string-length.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;
import gnu.math.IntNum;

public class strings extends ModuleBody {
    private static final strings MODULE = new strings();
    public static final ModuleMethod string$Mnappend = new ModuleMethod(MODULE, 1, "string-append", -4096);
    public static final ModuleMethod string$Mnlength = new ModuleMethod(MODULE, 2, "string-length", 4097);

    public static FString stringAppend(Object... parts) {
        StringBuilder text = new StringBuilder();
        // Any object is appended by its toString here, where Kawa's string-append takes only
        // strings.
        for (Object part : parts) {
            text.append(part);
        }
        return new FString(text);
    }

    @Override
    public Object applyN(ModuleMethod method, Object[] args) {
        return method == string$Mnlength ? IntNum.make(((CharSequence) args[0]).length()) : stringAppend(args);
    }
}
