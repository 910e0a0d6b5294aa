/*
 * Replays one of two composable calls, chosen by variant. Variant 0 calls
 * NovelScreenComponents.ProgressSlider with a Modifier, two floats and a callback. Variant 1 calls
 * VipComponents.ActionButtons with two callbacks and two floats. The constructor overload used at
 * construction fixes the variant, and with it the call invoke makes and how target is cast.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.vip.VipComponents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaRenderer implements Function2 {
   /**
    * The Modifier constructor sets 0 and the two-callback constructor sets 1. Any value other than
    * 0 takes the ActionButtons branch.
    */
   public final int variant;
   // Modifier for variant 0, second callback for variant 1.
   public final Object target;
   public final float firstValue;
   public final float secondValue;
   public final Function0 action;
   public final int changed;

   public ComposeLambdaRenderer(Modifier target, float firstValue, float secondValue, Function0 action, int changed) {
      this.variant = 0;
      this.target = target;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.action = action;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
      case 0: {
         Composer composer = (Composer) composerArg;
         ((Integer) changedArg).getClass();
         // Both branches ignore the incoming changed argument. Each passes the stored mask with
         // bit 0 set, normalized by updateChangedFlags.
         int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         float secondValue = this.secondValue;
         Function0 action = this.action;
         NovelScreenComponents.ProgressSlider((Modifier) this.target, this.firstValue, secondValue, action, composer, updateChangedFlags);
         return kotlin.Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer) composerArg;
         ((Integer) changedArg).intValue();
         int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // action goes first and target second. The second constructor's first parameter therefore
         // becomes ActionButtons' first callback.
         VipComponents.ActionButtons(this.action, (Function0) this.target, this.firstValue, this.secondValue, composer, updateChangedFlags);
         return kotlin.Unit.INSTANCE;
      }
      }
   }

   public ComposeLambdaRenderer(Function0 action, Function0 target, float firstValue, float secondValue, int changed) {
      this.variant = 1;
      this.action = action;
      this.target = target;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.changed = changed;
   }
}
