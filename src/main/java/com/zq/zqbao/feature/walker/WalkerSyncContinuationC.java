/*
 * Resume record for WalkerRepository.syncWalkerSteps. It saves the resume value in result, sets
 * the sign bit of label and calls syncWalkerSteps again with itself as the only argument.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerSyncContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final WalkerRepository repository;
    public Object result;

    public WalkerSyncContinuationC(WalkerRepository walkerRepository, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = walkerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSyncWalkerSteps = this.repository.syncWalkerSteps(this);
        // Only a finished value is wrapped in Result.
        try {
            return objSyncWalkerSteps == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncWalkerSteps : kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, objSyncWalkerSteps);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
