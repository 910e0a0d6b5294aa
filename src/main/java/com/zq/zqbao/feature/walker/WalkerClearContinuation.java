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
        // Only a finished result is wrapped in L4.l; the COROUTINE_SUSPENDED marker is returned as
        // is.
        return objClearRecords == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objClearRecords : new L4.l(objClearRecords);
    }
}
