/*
 * Resume record for WalkerRepository.applyConfig. invokeSuspend keeps the resume value in result,
 * sets the sign bit of label and re-enters applyConfig on the owner with null and itself.
 */
package com.zq.zqbao.feature.walker;

public final class WalkerConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final WalkerRepository owner;
    public WalkerStepSyncListener config;
    public WalkerRepository repository;
    public Object result;

    public WalkerConfigContinuation(WalkerRepository walkerRepository, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = walkerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyConfig(null, this);
    }
}
