/*
 * Starts preloading for the novel entry from a coroutine. It asks the view model to preload for
 * the activity with a reason string, then registers a DispatchingThunk through runOnce under a
 * key. The body has no suspension point, so one invokeSuspend call runs it to the end.
 */
package com.app.feature.novel;

import com.solnoza.fhxsjsb.MainActivity;

import kotlin.jvm.functions.Function2;

public final class PreloadNovelCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final NovelViewModel viewModel;
   public final MainActivity activity;

   public PreloadNovelCoroutine(NovelViewModel viewModel, MainActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // Each start gets a new instance carrying the same view model and activity.
      return new PreloadNovelCoroutine(this.viewModel, this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh copy, runs its body once and returns Unit without checking what the body
      // returned.
      PreloadNovelCoroutine coroutine = (PreloadNovelCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine was resumed with a failure, this rethrows it before any work is done.
      kotlin.ResultKt.throwOnFailure(result);
      NovelViewModel viewModel = this.viewModel;
      // The reason string is the runOnce key with a fixed suffix appended.
      String reason = "小说入口".concat("_立即预加载");
      MainActivity activity = this.activity;
      viewModel.preload(activity, reason);
      viewModel.runOnce("小说入口", new app.actions.DispatchingThunk(21, viewModel, activity));
      return kotlin.Unit.INSTANCE;
   }
}
