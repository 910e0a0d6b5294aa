/*
 * A continuation object for SleepRepository.startSleep. invokeSuspend saves the resume result in
 * result, turns on the sign bit of label and calls startSleep with itself again. A suspended
 * marker is returned unchanged, and any other value is wrapped into kotlin.Result through the
 * reflectively invoked box-impl.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoEContinuation extends ContinuationImpl {

    /**
     * startSleep can read the resume value from this field on its next call.
     */
    public Object result;
    public int label;
    public final SleepRepository repository;

    public SleepRepoEContinuation(SleepRepository sleepRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sleepRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE contributes only the sign bit, so the rest of label stays the same.
        this.label |= Integer.MIN_VALUE;
        Object startSleep = this.repository.startSleep(this);
        // The marker means startSleep is waiting, and this continuation will be resumed once it
        // can go on.
        if (startSleep == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return startSleep;
        }
        try {
            // A failed reflective call to box-impl surfaces as IllegalStateException.
            return Result.class.getMethod("box-impl", Object.class).invoke(null, startSleep);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
