/*
 * One-step coroutine body that calls report on the reporter of the captured VitalityParams with
 * 1009 and null, then returns L4.z.a. invoke creates a fresh copy through create and runs its
 * invokeSuspend once, and that step never suspends.
 */
package com.zq.zqbao.feature.vitality;

import kotlin.jvm.functions.Function2;

public final class VitalityReportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VitalityParams params;

    public VitalityReportCoroutine(VitalityParams vitalityViewModel, kotlin.coroutines.Continuation continuationImpl) {
        super(2, continuationImpl);
        this.params = vitalityViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuationImpl) {
        return new VitalityReportCoroutine(this.params, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts its arguments to k5.w and P4.f, so a wrong type throws ClassCastException before
        // anything is reported.
        VitalityReportCoroutine continuationImpl = (VitalityReportCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        VitalityParams vitalityViewModel = this.params;
        vitalityViewModel.reporter.report(1009, null);
        return kotlin.Unit.INSTANCE;
    }
}
