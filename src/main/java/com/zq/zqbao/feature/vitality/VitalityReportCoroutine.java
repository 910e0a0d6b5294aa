/*
 * One-step coroutine body that calls report on the reporter of the captured VitalityParams with
 * 1009 and null, then returns L4.z.a. invoke creates a fresh copy through create and runs its
 * invokeSuspend once, and that step never suspends.
 */
package com.zq.zqbao.feature.vitality;

import kotlin.jvm.functions.Function2;

public final class VitalityReportCoroutine extends R4.i implements Function2 {
    public final VitalityParams params;

    public VitalityReportCoroutine(VitalityParams vitalityViewModel, P4.f continuationImpl) {
        super(2, continuationImpl);
        this.params = vitalityViewModel;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuationImpl) {
        return new VitalityReportCoroutine(this.params, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts its arguments to k5.w and P4.f, so a wrong type throws ClassCastException before
        // anything is reported.
        VitalityReportCoroutine continuationImpl = (VitalityReportCoroutine) create((k5.w) obj, (P4.f) obj2);
        L4.z unit = L4.z.a;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        VitalityParams vitalityViewModel = this.params;
        vitalityViewModel.reporter.report(1009, null);
        return L4.z.a;
    }
}
