/*
 * Continuation frame for CaipuMineState.refreshSplashAd. L$0, L$1 and I$0 keep values across
 * suspension. invokeSuspend stores the outcome, sets the sign bit of label and re-enters
 * refreshSplashAd with this frame.
 */
package com.zq.zqbao.feature.caipumine;

import com.zq.zqbao.data.remote.model.AdPlacementData;

public final class AdPlacementContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object L$0;

  public AdPlacementData L$1;

  public int I$0;

  public Object result;

  public int label;

  public final CaipuMineState this$0;

  public AdPlacementContinuation(CaipuMineState caipuMineState, kotlin.coroutines.Continuation continuation) {
    super(continuation);
    this.this$0 = caipuMineState;
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.recacheSplashAdConfig(this);
  }
}
