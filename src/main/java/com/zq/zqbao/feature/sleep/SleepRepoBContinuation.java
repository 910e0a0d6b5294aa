/*
 * A continuation used to resume SleepRepository.claimSleepCoins. invokeSuspend stores the value it
 * resumed with, sets the high bit of label and calls claimSleepCoins again with itself as the
 * continuation. A suspended marker is passed up unchanged, and any other return value is wrapped
 * in kotlin.Result.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoBContinuation extends ContinuationImpl {

    /**
     * The latest resume value is kept here so claimSleepCoins can pick it up on re-entry.
     */
    public Object result;
    public int label;
    public final SleepRepository repository;

    public SleepRepoBContinuation(SleepRepository sleepRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sleepRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the top bit and keeps the other bits of label intact.
        this.label |= Integer.MIN_VALUE;
        // The long argument passed here is 0, and the continuation is this object.
        Object claimSleepCoins = this.repository.claimSleepCoins(0L, this);
        if (claimSleepCoins == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return claimSleepCoins;
        }
        try {
            // The wrap uses Result.box-impl, found by reflection, and any reflective failure is
            // rethrown as IllegalStateException.
            return Result.class.getMethod("box-impl", Object.class).invoke(null, claimSleepCoins);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
