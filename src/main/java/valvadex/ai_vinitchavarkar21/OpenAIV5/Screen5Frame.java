/*
 * Routes Kawa calls on Screen5's ModuleMethods to Screen5 members by selector number. For each
 * argument count, matchN makes its checks on the arguments, copies them into the CallContext's
 * value slots, records the method in proc and the count in pc, and returns 0. The applyN of the
 * same count then runs the selected member, through owner or statically, and void members answer
 * Values.empty. Where applyN casts an argument, a ClassCastException is rethrown as WrongType
 * naming the Scheme procedure and the argument position. Unlisted selectors go to ModuleBody, so a
 * selector handled in one method but not its partner falls through there.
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
 * Dispatch table for Screen5's ModuleMethods. The selector given in Screen5's constructor picks
 * the case here, so a new method needs matching cases in both the match and apply methods of its
 * arity.
 */
public class Screen5Frame extends ModuleBody {
   /**
    * Screen5 instance that the instance cases call, such as onCreate, Button1$Click and the
    * OpenAI1 handlers; it has to be set before any of those cases run, while the static cases
    * never read it.
    */
   Screen5 owner;

   @Override
   public int match0(ModuleMethod proc, CallContext $ctx) {
      // Every no-argument selector is accepted the same way; only proc and pc are set, so the
      // value slots keep whatever an earlier call left, and apply0 never reads them.
      switch (proc.selector) {
         case 18:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 19:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 20:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 21:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 22:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 23:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 24:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 25:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 26:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 27:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 28:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 29:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 30:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 31:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 32:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         case 33:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         // 36 sits apart from the run 18 to 33 because 34 and 35 are the two-argument OpenAI1
         // handlers.
         case 36:
            $ctx.proc = proc;
            $ctx.pc = 0;
            return 0;
         default:
            return super.match0(proc, $ctx);
      }
   }

   @Override
   public int match1(ModuleMethod proc, Object arg1, CallContext $ctx) {
      switch (proc.selector) {
         // Selectors 1, 3, 12 and 13 take any value, since their apply1 cases pass it on uncast.
         case 1:
            $ctx.value1 = arg1;
            $ctx.proc = proc;
            // pc holds the argument count that was matched, here 1.
            $ctx.pc = 1;
            return 0;
         case 2:
            if (!(arg1 instanceof Screen5)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.proc = proc;
               $ctx.pc = 1;
               return 0;
            }
         case 3:
            $ctx.value1 = arg1;
            $ctx.proc = proc;
            $ctx.pc = 1;
            return 0;
         case 5:
            // Only a Symbol is accepted, the same type apply1 casts to.
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.proc = proc;
               $ctx.pc = 1;
               return 0;
            }
         case 7:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.proc = proc;
               $ctx.pc = 1;
               return 0;
            }
         case 12:
            $ctx.value1 = arg1;
            $ctx.proc = proc;
            $ctx.pc = 1;
            return 0;
         case 13:
            $ctx.value1 = arg1;
            $ctx.proc = proc;
            $ctx.pc = 1;
            return 0;
         case 14:
            if (!(arg1 instanceof Screen5)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.proc = proc;
               $ctx.pc = 1;
               return 0;
            }
         default:
            return super.match1(proc, arg1, $ctx);
      }
   }

   @Override
   public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext $ctx) {
      switch (proc.selector) {
         case 4:
            // Selectors 4 and 8 check value1 because apply2 casts it to Symbol; value2 is never
            // checked.
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.value2 = arg2;
               $ctx.proc = proc;
               $ctx.pc = 2;
               return 0;
            }
         // Selector 5 appears in both match1 and match2 because lookup-in-form-environment takes
         // one or two arguments.
         case 5:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.value2 = arg2;
               $ctx.proc = proc;
               $ctx.pc = 2;
               return 0;
            }
         case 8:
            if (!(arg1 instanceof Symbol)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               $ctx.value2 = arg2;
               $ctx.proc = proc;
               $ctx.pc = 2;
               return 0;
            }
         // Selectors 9, 11 and 17 accept any two values, as apply2 passes them through unchanged.
         case 9:
            $ctx.value1 = arg1;
            $ctx.value2 = arg2;
            $ctx.proc = proc;
            $ctx.pc = 2;
            return 0;
         case 11:
            $ctx.value1 = arg1;
            $ctx.value2 = arg2;
            $ctx.proc = proc;
            $ctx.pc = 2;
            return 0;
         case 17:
            $ctx.value1 = arg1;
            $ctx.value2 = arg2;
            $ctx.proc = proc;
            $ctx.pc = 2;
            return 0;
         // Both OpenAI1 handlers take two arguments and share one acceptance path.
         case 34:
         case 35:
            $ctx.value1 = arg1;
            $ctx.value2 = arg2;
            $ctx.proc = proc;
            $ctx.pc = 2;
            return 0;
         default:
            return super.match2(proc, arg1, arg2, $ctx);
      }
   }

   @Override
   public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext $ctx) {
      switch (proc.selector) {
         // Selector 10 accepts any four values, which apply4 hands to addToComponents uncast.
         case 10:
            $ctx.value1 = arg1;
            $ctx.value2 = arg2;
            $ctx.value3 = arg3;
            $ctx.value4 = arg4;
            $ctx.proc = proc;
            $ctx.pc = 4;
            return 0;
         case 15:
            if (!(arg1 instanceof Screen5)) {
               return -786431;
            } else {
               // Each slot is written as soon as its check passes, so a rejected call can leave
               // the earlier slots filled.
               $ctx.value1 = arg1;
               if (!(arg2 instanceof Component)) {
                  return -786430;
               } else {
                  $ctx.value2 = arg2;
                  if (!(arg3 instanceof String)) {
                     return -786429;
                  } else {
                     $ctx.value3 = arg3;
                     if (!(arg4 instanceof String)) {
                        return -786428;
                     } else {
                        $ctx.value4 = arg4;
                        $ctx.proc = proc;
                        $ctx.pc = 4;
                        return 0;
                     }
                  }
               }
            }
         case 16:
            if (!(arg1 instanceof Screen5)) {
               return -786431;
            } else {
               $ctx.value1 = arg1;
               // Only the first three arguments are checked here; apply4 interprets the flag and
               // the argument array.
               if (!(arg2 instanceof Component)) {
                  return -786430;
               } else {
                  $ctx.value2 = arg2;
                  if (!(arg3 instanceof String)) {
                     return -786429;
                  } else {
                     $ctx.value3 = arg3;
                     // arg4 goes into value4 without a check; apply4's cast reports a non-array
                     // there as WrongType at position 4.
                     $ctx.value4 = arg4;
                     $ctx.proc = proc;
                     $ctx.pc = 4;
                     return 0;
                  }
               }
            }
         default:
            return super.match4(proc, arg1, arg2, arg3, arg4, $ctx);
      }
   }

   @Override
   public Object apply0(ModuleMethod moduleMethod) throws Throwable {
      Object result;
      // Each case stores its answer in result and breaks; the single return at the end also
      // carries super.apply0's answer for unknown selectors.
      switch (moduleMethod.selector) {
         case 18:
            result = Screen5.returnNull();
            break;
         case 19:
            // $define returns nothing, so the caller receives Values.empty.
            this.owner.$define();
            result = Values.empty;
            break;
         case 20:
            result = Screen5.getZero();
            break;
         case 21:
            result = Screen5.deobfuscateText();
            break;
         case 22:
            result = Screen5.setScreenProperties();
            break;
         case 23:
            result = Screen5.setVerticalScrollSize();
            break;
         case 24:
            result = Screen5.setVerticalScrollSize2();
            break;
         case 25:
            result = Screen5.setLabelText();
            break;
         case 26:
            result = Screen5.setLabelText2();
            break;
         case 27:
            result = Screen5.setHorizontalWidth();
            break;
         case 28:
            result = Screen5.setHorizontalWidth2();
            break;
         case 29:
            result = Screen5.setTextBoxProperties();
            break;
         case 30:
            result = Screen5.setTextBoxProperties2();
            break;
         case 31:
            result = Screen5.setButtonText();
            break;
         case 32:
            result = Screen5.setButtonText2();
            break;
         case 33:
            // Selectors 33 and 36 are instance handlers and need owner; every other case here
            // except 19 calls a static Screen5 method.
            result = this.owner.Button1$Click();
            break;
         case 36:
            result = this.owner.OpenAI1$FinishedStream();
            break;
         default:
            result = super.apply0(moduleMethod);
      }

      return result;
   }

   @Override
   public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
      // Each cast below sits in its own try block, so the WrongType reports the Scheme procedure
      // name and the argument position.
      switch (moduleMethod.selector) {
         case 1:
            return this.owner.getSimpleName(arg1);
         case 2: {
            Screen5 screen = this.owner;
            Bundle bundle;
            try {
               // Casting null never throws, so a null arg1 reaches onCreate as a null Bundle.
               bundle = (Bundle)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "onCreate", 1, arg1);
            }

            screen.onCreate(bundle);
            return Values.empty;
         }
         case 3:
            this.owner.androidLogForm(arg1);
            return Values.empty;
         case 5: {
            Screen5 screen = this.owner;
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               // The name is the same as in apply2's case 5, since both arities belong to one
               // Scheme procedure.
               throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }

            return screen.lookupInFormEnvironment(symbol);
         }
         case 7: {
            Screen5 screen = this.owner;
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
            }

            // Converted to Boolean objects because Scheme callers test against Boolean.FALSE.
            return screen.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
         }
         case 12:
            this.owner.addToFormDoAfterCreation(arg1);
            return Values.empty;
         case 13:
            this.owner.sendError(arg1);
            return Values.empty;
         case 14:
            this.owner.processException(arg1);
            return Values.empty;
         default:
            return super.apply1(moduleMethod, arg1);
      }
   }

   @Override
   public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
      // Cases 4, 5 and 8 cast arg1 to Symbol and leave arg2 as it is; a failed cast becomes
      // WrongType at position 1.
      switch (moduleMethod.selector) {
         case 4: {
            Screen5 screen = this.owner;
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }

            screen.addToFormEnvironment(symbol, arg2);
            return Values.empty;
         }
         case 5: {
            Screen5 screen = this.owner;
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }

            return screen.lookupInFormEnvironment(symbol, arg2);
         }
         case 8: {
            Screen5 screen = this.owner;
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }

            screen.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
         }
         case 9:
            this.owner.addToEvents(arg1, arg2);
            return Values.empty;
         case 11:
            this.owner.addToGlobalVars(arg1, arg2);
            return Values.empty;
         case 17:
            // Returns Boolean.FALSE when no handler is bound, as lookupInFormEnvironment does.
            return this.owner.lookupHandler(arg1, arg2);
         // Selectors 34 and 35 are the two OpenAI1 handlers; both return their own results
         // directly, and match2 accepts them without type checks.
         case 34:
            return this.owner.OpenAI1$GotStream(arg1, arg2);
         case 35:
            return this.owner.OpenAI1$Error(arg1, arg2);
         default:
            return super.apply2(moduleMethod, arg1, arg2);
      }
   }

   @Override
   public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      switch (moduleMethod.selector) {
         case 10:
            this.owner.addToComponents(arg1, arg2, arg3, arg4);
            return Values.empty;
         case 15: {
            // Every argument is cast separately, so the WrongType names the first failing
            // position; for example a Component followed by an Integer gives position 2, even when
            // arg4 is also wrong.
            Screen5 screen = this.owner;
            Component component;
            try {
               component = (Component)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 1, arg1);
            }

            String componentName;
            try {
               componentName = (String)arg2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 2, arg2);
            }

            String eventName;
            try {
               eventName = (String)arg3;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 3, arg3);
            }

            Object[] args;
            try {
               // Only a Java Object[] passes this cast; a Scheme list or any other sequence raises
               // WrongType at position 4.
               args = (Object[])arg4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 4, arg4);
            }

            // Same Boolean conversion for Scheme callers.
            return screen.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
         }
         case 16: {
            Screen5 screen = this.owner;
            // For this selector positions 1, 2 and 4 are cast; position 3 is never cast because it
            // is read only as a flag.
            Component component;
            try {
               component = (Component)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }

            String eventName;
            try {
               eventName = (String)arg2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
            }

            // Scheme truth: every value except Boolean.FALSE counts as true, so null or 0 passed
            // here mean true.
            boolean notAlreadyHandled = arg3 != Boolean.FALSE;

            Object[] args;
            try {
               args = (Object[])arg4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
            }

            // dispatchGenericEvent returns nothing, so the case answers with Values.empty.
            screen.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
            return Values.empty;
         }
         default:
            return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
      }
   }
}
