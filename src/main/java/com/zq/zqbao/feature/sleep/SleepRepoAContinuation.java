/*
 * A continuation object for SleepRepository.runSafely. When resumed, it records the result, sets
 * the sign bit of label and calls runSafely again with itself. If that call suspends, the
 * suspended marker is handed back. Otherwise the plain value is wrapped in kotlin.Result before it
 * is returned.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoAContinuation extends ContinuationImpl {

    /**
     * Holds the value this continuation was last resumed with, so runSafely can read it when it is
     * called again.
     */
    public Object result;
    public int label;
    public final SleepRepository repository;

    public SleepRepoAContinuation(SleepRepository sleepRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sleepRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label as they
        // were.
        this.label |= Integer.MIN_VALUE;
        Object runSafely = this.repository.runSafely(null, null, this);
        // If the marker comes back, the work is still pending and this continuation will be
        // resumed again later.
        if (runSafely == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runSafely;
        }
        try {
            // kotlin.Result's box-impl method is invoked by reflection to wrap the value. If that
            // lookup or call fails, the error is rethrown as IllegalStateException.
            return Result.class.getMethod("box-impl", Object.class).invoke(null, runSafely);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
