/*
 * A continuation that drives SleepRepository.loadSleepPage across suspensions. When resumed, it
 * saves the result, marks label with its sign bit and re-enters loadSleepPage, passing itself. If
 * the call suspends again, the marker is returned as is. A finished value is boxed into
 * kotlin.Result through a reflective call.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoCContinuation extends ContinuationImpl {

    /**
     * The resume value is saved here first, so it is available to loadSleepPage when that method
     * is called again.
     */
    public Object result;
    public int label;
    public final SleepRepository repository;

    public SleepRepoCContinuation(SleepRepository sleepRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = sleepRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set with Integer.MIN_VALUE, and none of the lower bits of label change.
        this.label |= Integer.MIN_VALUE;
        Object loadSleepPage = this.repository.loadSleepPage(this);
        // Getting COROUTINE_SUSPENDED back means loadSleepPage has not finished and will resume
        // this continuation later.
        if (loadSleepPage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadSleepPage;
        }
        try {
            // A ReflectiveOperationException from looking up or invoking box-impl is rethrown as
            // IllegalStateException.
            return Result.class.getMethod("box-impl", Object.class).invoke(null, loadSleepPage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
