/*
 * Routes calls on the screen's ModuleMethod objects to Screen1 by switching on the selector number
 * each one was given in the Screen1 constructor. For each argument count, a matchN method checks
 * the arguments and stores them in the CallContext with the method and the count. The matching
 * applyN method casts the arguments and calls either a static method of Screen1 or a method of the
 * instance held in main. Selectors a method does not handle are passed to ModuleBody.
 */
package valvadex.ai_vinitchavarkar21.OpenAIV5;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Created by the Screen1 constructor, which gives it the back reference.
 */
public class Screen1Frame extends ModuleBody {
    /**
     * Must be set before any instance-method selector is applied; the Screen1 constructor sets it
     * right after creating the frame.
     */
    Screen1 main;

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        if (moduleMethod.selector == 18) {
            return Screen1.nullThunkBody();
        }
        if (moduleMethod.selector == 19) {
            // $define produces no value, so Values.empty stands as its result.
            this.main.$define();
            return Values.empty;
        } else if (moduleMethod.selector == 20) {
            return Screen1.deobfuscateApiKey();
        } else {
            if (moduleMethod.selector == 21) {
                return Screen1.initialTokensSpentTotal();
            } else if (moduleMethod.selector == 22) {
                return Screen1.setScreenProperties();
            } else {
                if (moduleMethod.selector == 23) {
                    return Screen1.setVerticalScrollArrangement1PropertiesRepl();
                } else if (moduleMethod.selector == 24) {
                    return Screen1.setVerticalScrollArrangement1Properties();
                } else {
                    if (moduleMethod.selector == 25) {
                        return Screen1.setLabel1PropertiesRepl();
                    } else if (moduleMethod.selector == 26) {
                        return Screen1.setLabel1Properties();
                    } else {
                        if (moduleMethod.selector == 27) {
                            return Screen1.setHorizontalArrangement1PropertiesRepl();
                        } else if (moduleMethod.selector == 28) {
                            return Screen1.setHorizontalArrangement1Properties();
                        } else {
                            if (moduleMethod.selector == 29) {
                                return Screen1.setTextBox1PropertiesRepl();
                            } else if (moduleMethod.selector == 30) {
                                return Screen1.setTextBox1Properties();
                            } else {
                                if (moduleMethod.selector == 31) {
                                    return Screen1.setButton1PropertiesRepl();
                                } else if (moduleMethod.selector == 32) {
                                    return Screen1.setButton1Properties();
                                } else {
                                    if (moduleMethod.selector == 33) {
                                        // Event handlers run on the screen instance, while the
                                        // property thunks are static.
                                        return this.main.Button1$Click();
                                    } else if (moduleMethod.selector == 34) {
                                        return Screen1.setLabel2PropertiesRepl();
                                    } else {
                                        if (moduleMethod.selector == 35) {
                                            return Screen1.setLabel2Properties();
                                        } else if (moduleMethod.selector == 36) {
                                            return Screen1.setClock1PropertiesRepl();
                                        } else {
                                            if (moduleMethod.selector == 37) {
                                                return Screen1.setClock1Properties();
                                            } else if (moduleMethod.selector == 38) {
                                                return this.main.Clock1$Timer();
                                            } else {
                                                // Any other selector is left to ModuleBody.
                                                return super.apply0(moduleMethod);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        if (moduleMethod.selector == 18) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 19) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 20) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 21) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 22) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 23) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 24) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 25) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 26) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 27) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 28) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 29) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 30) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 31) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 32) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 33) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 34) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 35) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 36) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 37) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else if (moduleMethod.selector == 38) {
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        } else {
            return super.match0(moduleMethod, callContext);
        }
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object value) throws Throwable {
        if (moduleMethod.selector == 1) {
            return this.main.getSimpleName(value);
        }
        if (moduleMethod.selector == 2) {
            Screen1 screen = this.main;
            Bundle bundle;
            try {
                bundle = (Bundle) value;
            } catch (ClassCastException e) {
                // A cast failure becomes a WrongType naming the procedure and argument position 1.
                throw new WrongType(e, "onCreate", 1, value);
            }
            screen.onCreate(bundle);
            return Values.empty;
        } else if (moduleMethod.selector == 3) {
            this.main.androidLogForm(value);
            return Values.empty;
        } else if (moduleMethod.selector == 5) {
            Screen1 screen = this.main;
            Symbol symbol;
            try {
                symbol = (Symbol) value;
            } catch (ClassCastException e) {
                throw new WrongType(e, "lookup-in-form-environment", 1, value);
            }
            // The one-argument lookup, so an unbound name gives FALSE.
            return screen.lookupInFormEnvironment(symbol);
        } else if (moduleMethod.selector == 7) {
            Screen1 screen = this.main;
            Symbol symbol;
            try {
                symbol = (Symbol) value;
            } catch (ClassCastException e) {
                throw new WrongType(e, "is-bound-in-form-environment", 1, value);
            }
            // The Java boolean is boxed as Boolean.TRUE or Boolean.FALSE for Scheme callers.
            return screen.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        } else if (moduleMethod.selector == 12) {
            this.main.addToFormDoAfterCreation(value);
            return Values.empty;
        } else if (moduleMethod.selector == 13) {
            this.main.sendError(value);
            return Values.empty;
        } else if (moduleMethod.selector != 14) {
            return super.apply1(moduleMethod, value);
        } else {
            this.main.processException(value);
            return Values.empty;
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object value, CallContext callContext) {
        if (moduleMethod.selector == 1) {
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 2) {
            if (!(value instanceof Screen1)) {
                return -786431;
            }
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 3) {
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 5) {
            if (!(value instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 7) {
            if (!(value instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 12) {
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 13) {
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else if (moduleMethod.selector == 14) {
            if (!(value instanceof Screen1)) {
                return -786431;
            }
            callContext.value1 = value;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        } else {
            return super.match1(moduleMethod, value, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) throws Throwable {
        if (moduleMethod.selector == 4) {
            Screen1 screen = this.main;
            Symbol symbol;
            try {
                symbol = (Symbol) value1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-form-environment", 1, value1);
            }
            screen.addToFormEnvironment(symbol, value2);
            return Values.empty;
        } else if (moduleMethod.selector == 5) {
            Screen1 screen = this.main;
            Symbol symbol;
            try {
                symbol = (Symbol) value1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "lookup-in-form-environment", 1, value1);
            }
            // The two-argument lookup, with value2 as the default.
            return screen.lookupInFormEnvironment(symbol, value2);
        } else if (moduleMethod.selector == 8) {
            Screen1 screen = this.main;
            Symbol symbol;
            try {
                symbol = (Symbol) value1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-global-var-environment", 1, value1);
            }
            screen.addToGlobalVarEnvironment(symbol, value2);
            return Values.empty;
        } else if (moduleMethod.selector == 9) {
            this.main.addToEvents(value1, value2);
            return Values.empty;
        } else if (moduleMethod.selector == 11) {
            this.main.addToGlobalVars(value1, value2);
            return Values.empty;
        } else if (moduleMethod.selector == 17) {
            return this.main.lookupHandler(value1, value2);
        } else {
            if (moduleMethod.selector == 39) {
                // Both values go to the handler unchanged; the handler sanitizes them itself.
                return this.main.OpenAI1$RespondedToChat(value1, value2);
            }
            if (moduleMethod.selector == 40) {
                return this.main.OpenAI1$Error(value1, value2);
            }
            return super.apply2(moduleMethod, value1, value2);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
        if (moduleMethod.selector == 4) {
            if (!(value1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else if (moduleMethod.selector == 5) {
            if (!(value1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else if (moduleMethod.selector == 8) {
            if (!(value1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else if (moduleMethod.selector == 9) {
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else if (moduleMethod.selector == 11) {
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else if (moduleMethod.selector == 17) {
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else if (moduleMethod.selector == 39 || moduleMethod.selector == 40) {
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        } else {
            return super.match2(moduleMethod, value1, value2, callContext);
        }
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) throws Throwable {
        boolean notAlreadyHandled = false;
        if (moduleMethod.selector == 10) {
            this.main.addToComponents(value1, value2, value3, value4);
            return Values.empty;
        } else if (moduleMethod.selector == 15) {
            Screen1 screen = this.main;
            Component component;
            try {
                component = (Component) value1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 1, value1);
            }
            String componentName;
            try {
                componentName = (String) value2;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 2, value2);
            }
            String eventName;
            try {
                eventName = (String) value3;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 3, value3);
            }
            Object[] args;
            try {
                args = (Object[]) value4;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 4, value4);
            }
            // The boolean result is boxed for the Scheme caller.
            return screen.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        } else if (moduleMethod.selector != 16) {
            return super.apply4(moduleMethod, value1, value2, value3, value4);
        } else {
            Screen1 screen = this.main;
            Component component;
            try {
                component = (Component) value1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 1, value1);
            }
            String eventName;
            try {
                eventName = (String) value2;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 2, value2);
            }
            // Any third argument other than Boolean.FALSE counts as true.
            if (!(value3 == Boolean.FALSE)) {
                notAlreadyHandled = true;
            }
            Object[] args;
            try {
                args = (Object[]) value4;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 4, value4);
            }
            screen.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
        if (moduleMethod.selector == 10) {
            callContext.value1 = value1;
            callContext.value2 = value2;
            callContext.value3 = value3;
            callContext.value4 = value4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        } else if (moduleMethod.selector == 15) {
            if (!(value1 instanceof Screen1)) {
                return -786431;
            }
            callContext.value1 = value1;
            if (!(value2 instanceof Component)) {
                return -786430;
            }
            callContext.value2 = value2;
            if (!(value3 instanceof String)) {
                return -786429;
            }
            callContext.value3 = value3;
            if (!(value4 instanceof String)) {
                return -786428;
            }
            callContext.value4 = value4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        } else if (moduleMethod.selector != 16) {
            return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        } else {
            if (!(value1 instanceof Screen1)) {
                return -786431;
            }
            callContext.value1 = value1;
            if (!(value2 instanceof Component)) {
                return -786430;
            }
            callContext.value2 = value2;
            if (!(value3 instanceof String)) {
                return -786429;
            }
            callContext.value3 = value3;
            // Selector 16 stores its fourth argument without a check.
            callContext.value4 = value4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        }
    }
}
