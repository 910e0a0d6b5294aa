/*
 * Clears the reader's overlay state from a coroutine. progress goes to 0, the menu and settings
 * are hidden through NovelScreenComponents' setters, and the dialog flag becomes false. The four
 * MutableState objects are captured at construction, and every instance made by create shares
 * them, so the reset lands on the same state the screen reads. Nothing in the body suspends, so a
 * single invokeSuspend call finishes it.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

public final class ResetStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState progress;
   public final MutableState menuVisible;
   public final MutableState settingsVisible;
   public final MutableState dialogVisible;

   public ResetStateCoroutine(MutableState progress, MutableState menuVisible, MutableState settingsVisible, MutableState dialogVisible, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.progress = progress;
      this.menuVisible = menuVisible;
      this.settingsVisible = settingsVisible;
      this.dialogVisible = dialogVisible;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      MutableState settingsVisible = this.settingsVisible;
      MutableState dialogVisible = this.dialogVisible;
      return new ResetStateCoroutine(this.progress, this.menuVisible, settingsVisible, dialogVisible, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Starts a fresh copy and runs its body straight through, returning Unit without checking
      // the body's result.
      ResetStateCoroutine coroutine = (ResetStateCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      ProvidableCompositionLocal local = NovelScreenComponents.LocalNovelState;
      Float zero = 0.0F;
      // progress holds a Float, so the value written is a boxed 0.0F rather than an integer zero.
      this.progress.setValue(zero);
      // Menu and settings are hidden through helper setters, while progress and the dialog flag
      // are written directly with setValue.
      NovelScreenComponents.setMenuVisible(this.menuVisible, false);
      NovelScreenComponents.setSettingsVisible(this.settingsVisible, false);
      this.dialogVisible.setValue(Boolean.FALSE);
      return kotlin.Unit.INSTANCE;
   }
}
