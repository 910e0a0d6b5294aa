/*
 * Resume record for the static WalkerViewModel.runTimedStep. invokeSuspend stores the resume
 * value, sets the sign bit of label and re-enters runTimedStep with the owner view model and
 * itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerTimedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String adId;
    public Object data;
    public int label;
    public final WalkerViewModel owner;
    public Object result;
    public long startTime;

    public WalkerTimedContinuation(WalkerViewModel walkerViewModel, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = walkerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WalkerViewModel.runTimedStep(this.owner, this);
    }
}
