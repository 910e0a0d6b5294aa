/*
 * Continuation frame for CaipuMineState.reregisterGuest. The L$ fields keep values across
 * suspension, and label tracks the resume step. invokeSuspend stores the outcome, sets the sign
 * bit of label and re-enters reregisterGuest with this frame.
 */
package com.zq.zqbao.feature.caipumine;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public CaipuMineState L$0;

  public Object L$1;

  public Object L$2;

  public String L$3;

  public Object result;

  public int label;

  public final CaipuMineState this$0;

  public LoadContinuation(CaipuMineState caipuMineState, kotlin.coroutines.Continuation continuation) {
    super(continuation);
    this.this$0 = caipuMineState;
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    this.result = outcome;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.reRegisterGuest(null, this);
  }
}
