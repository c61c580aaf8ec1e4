// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that a module's frame runs by its selector.
// A call goes through the frame's matchN, then its applyN; a negative match raises WrongType.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
    public final ModuleBody module;
    public final int selector;
    /** Arity, packed as (max << 12) | min; a max of -1 takes any number. */
    public final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name == null ? null : name.toString());
        this.module = module;
        this.selector = selector;
        this.numArgs = numArgs;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        CallContext context = CallContext.getInstance();
        int match;
        switch (args.length) {
            case 0: match = module.match0(this, context); break;
            case 1: match = module.match1(this, args[0], context); break;
            case 2: match = module.match2(this, args[0], args[1], context); break;
            case 3: match = module.match3(this, args[0], args[1], args[2], context); break;
            case 4: match = module.match4(this, args[0], args[1], args[2], args[3], context); break;
            default: match = module.matchN(this, args, context);
        }
        // An arity mismatch raises WrongType here, where Kawa raises WrongArguments for a wrong
        // argument count.
        if (match < 0) {
            int argNo = match & 0xffff;
            throw new WrongType(null, getName(), argNo, argNo >= 1 && argNo <= args.length ? args[argNo - 1] : null);
        }
        switch (args.length) {
            case 0: return module.apply0(this);
            case 1: return module.apply1(this, args[0]);
            case 2: return module.apply2(this, args[0], args[1]);
            case 3: return module.apply3(this, args[0], args[1], args[2]);
            case 4: return module.apply4(this, args[0], args[1], args[2], args[3]);
            default: return module.applyN(this, args);
        }
    }
}
