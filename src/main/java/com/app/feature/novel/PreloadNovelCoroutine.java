package com.app.feature.novel;

import com.solnoza.fhxsjsb.MainActivity;

import kotlin.jvm.functions.Function2;

public final class PreloadNovelCoroutine extends R4.i implements Function2 {
   public final NovelViewModel viewModel;
   public final MainActivity activity;

   public PreloadNovelCoroutine(NovelViewModel viewModel, MainActivity activity, P4.f completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.activity = activity;
   }

   @Override
   public final P4.f create(Object value, P4.f completion) {
      return new PreloadNovelCoroutine(this.viewModel, this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      PreloadNovelCoroutine coroutine = (PreloadNovelCoroutine) create((k5.w) scope, (P4.f) completion);
      L4.z unit = L4.z.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Q4.a_2 suspended = Q4.a_2.COROUTINE_SUSPENDED;
      a5.a_2.A(result);
      NovelViewModel viewModel = this.viewModel;
      // The preload reason is the entry label plus a suffix, so it differs from the plain key
      // given to runOnce below.
      String reason = "小说入口".concat("_立即预加载");
      MainActivity activity = this.activity;
      // The immediate preload runs every time this coroutine runs; only the follow-up below is
      // gated by runOnce.
      viewModel.preload(activity, reason);
      viewModel.runOnce("小说入口", new A.c_2(21, viewModel, activity));
      return L4.z.a;
   }
}
