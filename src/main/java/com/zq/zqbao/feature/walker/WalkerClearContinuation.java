/*
 * Resume record for WalkerRepository.clearRecords. On resumption it calls clearRecords again with
 * null and itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final WalkerRepository repository;
    public Object result;

    public WalkerClearContinuation(WalkerRepository walkerRepository, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = walkerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objClearRecords = this.repository.clearRecords(null, this);
        // Only a finished result is wrapped in Result; the COROUTINE_SUSPENDED marker is returned as
        // is.
        try {
            return objClearRecords == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objClearRecords : kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, objClearRecords);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
