/*
 * A continuation for SleepRepository.loadIncomeRecords. On resume it saves the incoming result,
 * sets label's sign bit and calls loadIncomeRecords again with this object. If that call suspends,
 * COROUTINE_SUSPENDED goes straight back to the caller. A completed value is instead wrapped into
 * kotlin.Result by calling box-impl reflectively.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoDContinuation extends ContinuationImpl {

    /**
     * Stores whatever the continuation was resumed with, for loadIncomeRecords to read when it
     * runs again.
     */
    public Object result;
    public int label;
    public final SleepRepository repository;

    public SleepRepoDContinuation(SleepRepository sleepRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sleepRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is added, and the value already in the lower bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        // The int argument is 0, and the continuation passed is this instance.
        Object loadIncomeRecords = this.repository.loadIncomeRecords(0, this);
        if (loadIncomeRecords == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadIncomeRecords;
        }
        try {
            // Reflection failures while wrapping the value are rethrown as IllegalStateException.
            return Result.class.getMethod("box-impl", Object.class).invoke(null, loadIncomeRecords);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
