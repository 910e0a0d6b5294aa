/*
 * Wraps a two-way choice as a no-argument callback. invoke runs whenTrue if the captured condition
 * was true and whenFalse otherwise, then returns Unit.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
   public final int variant;
   public final boolean condition;
   public final Function0 whenTrue;
   public final Function0 whenFalse;

   public ConditionalInvoker(boolean condition, Function0 whenTrue, Function0 whenFalse, int variant) {
      this.variant = variant;
      this.condition = condition;
      this.whenTrue = whenTrue;
      this.whenFalse = whenFalse;
   }

   @Override
   public final Object invoke() {
      // All three branches make the same selection, so variant does not change the outcome. The
      // condition is fixed at construction.
      switch (this.variant) {
      case 0: {
         (this.condition ? this.whenTrue : this.whenFalse).invoke();
         return kotlin.Unit.INSTANCE;
      }
      case 1: {
         (this.condition ? this.whenTrue : this.whenFalse).invoke();
         return kotlin.Unit.INSTANCE;
      }
      default: {
         (this.condition ? this.whenTrue : this.whenFalse).invoke();
         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
