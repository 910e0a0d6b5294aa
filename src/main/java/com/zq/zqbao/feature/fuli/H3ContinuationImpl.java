/*
 * Saved state for a suspended ReserveRewardViewModel.loadState call. It keeps no locals of its
 * own; invokeSuspend stores the resumed value in result2 before re-entering loadState with this
 * object.
 */
package com.zq.zqbao.feature.fuli;

public final class H3ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result2;
    public int result;
    public final ReserveRewardViewModel this$0;

    public H3ContinuationImpl(ReserveRewardViewModel reserveRewardViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = reserveRewardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // marks the continuation as resumed for the suspend state machine
        this.result |= Integer.MIN_VALUE;
        return ReserveRewardViewModel.loadState(this.this$0, this);
    }
}
