/*
 * Holds the paused state of WalkerRepository.fetchWalkerState. When resumed, it stores the
 * incoming value in result and calls that method again with itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerStepContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final WalkerRepository repository;
    public Object result;

    public WalkerStepContinuationA(WalkerRepository walkerRepository, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = walkerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetchWalkerState = this.repository.fetchWalkerState(this);
        // Anything other than the COROUTINE_SUSPENDED marker is wrapped in a new Result before it is
        // returned.
        try {
            return objFetchWalkerState == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchWalkerState : kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, objFetchWalkerState);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
