/*
 * Resume record for the static WalkerViewModel.requestPermission. invokeSuspend stores the resume
 * value, sets the sign bit of label and calls requestPermission again with the owner view model
 * and itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerPermissionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final WalkerViewModel owner;
    public Object result;
    public long time;

    public WalkerPermissionContinuation(WalkerViewModel walkerViewModel, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = walkerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WalkerViewModel.requestPermission(this.owner, this);
    }
}
