/*
 * Combines a state write with a callback. Depending on variant, it either clears the MutableState
 * and then runs action, or runs action only while the state holds true.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
   public final int variant;
   public final Function0 action;
   public final MutableState state;

   public StateResetAction(Function0 action, MutableState state, int variant) {
      this.variant = variant;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Function0 action = this.action;
      MutableState state = this.state;
      // In the clearing branches the write happens before the call, so action already sees the new
      // value. Variants 0 and 2 store false, and any variant other than 0, 1 or 2 stores null.
      switch (this.variant) {
      case 0: {
         state.setValue(Boolean.FALSE);
         action.invoke();
         return unit;
      }
      case 1:
         // Only runs the action while the state is set.
         if ((Boolean) state.getValue()) {
            action.invoke();
         }
         return unit;
      case 2: {
         ProvidableCompositionLocal local = NovelScreenComponents.LocalNovelState;
         state.setValue(Boolean.FALSE);
         action.invoke();
         return unit;
      }
      default: {
         state.setValue(null);
         action.invoke();
         return unit;
      }
      }
   }
}
