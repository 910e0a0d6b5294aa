/*
 * Resume record for WalkerRepository.syncWithRequest. It saves the resume value in result, sets
 * the sign bit of label and calls syncWithRequest on the owner with null, false and itself.
 */
package com.zq.zqbao.feature.walker;

import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest;

public final class WalkerSyncRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final WalkerRepository owner;
    public WalkerRepository repository;
    public WalkerStepSyncRequest request;
    public Object result;

    public WalkerSyncRequestContinuation(WalkerRepository walkerRepository, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = walkerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSyncWithRequest = this.owner.syncWithRequest(null, false, this);
        // A value that did not suspend is wrapped in a new Result, while the marker passes through
        // untouched.
        try {
            return objSyncWithRequest == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncWithRequest : kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, objSyncWithRequest);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
