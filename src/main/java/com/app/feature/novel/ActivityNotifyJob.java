package com.app.feature.novel;

import com.solnoza.fhxsjsb.MainActivity;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine that forwards the tab selection pair to the activity when enabled. With enabled false
 * or no activity it does nothing.
 */
public final class ActivityNotifyJob extends R4.i implements Function2 {
    public final boolean enabled;
    public final MainActivity activity;
    public final TabSelection pair;

    public ActivityNotifyJob(boolean enabled, MainActivity mainActivity, TabSelection tabSelection, P4.f continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.activity = mainActivity;
        this.pair = tabSelection;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new ActivityNotifyJob(this.enabled, this.activity, this.pair, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ActivityNotifyJob job = (ActivityNotifyJob) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        if (this.enabled) {
            MainActivity mainActivity = this.activity;
            if (mainActivity != null) {
                TabSelection tabSelection = this.pair;
                // First and second are passed in that order, and swapping them changes which
                // values applyTabSelection receives.
                mainActivity.applyTabSelection(tabSelection.first, tabSelection.second);
            }
            return L4.z.a;
        }
        return L4.z.a;
    }
}
