/*
 * Runs a coroutine body that forwards a tab selection to the activity. It does so only when the
 * enabled flag is true and an activity was captured, passing both halves of the TabSelection to
 * MainActivity.applyTabSelection. invoke gets a fresh copy through create, bound to the given
 * continuation, and runs its body once with Unit. The body never suspends, so all the work
 * finishes inside that single call.
 */
package com.app.feature.novel;

import com.solnoza.fhxsjsb.MainActivity;

import kotlin.jvm.functions.Function2;

/**
 * Captured values are shared by reference between this instance and each copy made in create.
 */
public final class ActivityNotifyJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final MainActivity activity;
    public final TabSelection pair;

    public ActivityNotifyJob(boolean enabled, MainActivity mainActivity, TabSelection tabSelection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.activity = mainActivity;
        this.pair = tabSelection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ActivityNotifyJob(this.enabled, this.activity, this.pair, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is built on each call, so every run gets its own continuation while
        // reusing the same captured fields.
        ActivityNotifyJob job = (ActivityNotifyJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries an exception, throwOnFailure rethrows it before any UI
        // call is made.
        kotlin.ResultKt.throwOnFailure(result);
        // When enabled is false nothing is applied, and Unit is returned either way.
        if (this.enabled) {
            MainActivity mainActivity = this.activity;
            // A null activity turns the job into a no-op.
            if (mainActivity != null) {
                TabSelection tabSelection = this.pair;
                mainActivity.applyTabSelection(tabSelection.first, tabSelection.second);
            }
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
