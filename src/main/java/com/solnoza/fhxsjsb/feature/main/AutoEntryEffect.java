/*
 * Runs as a coroutine body that decides whether to perform an automatic app entry on the main
 * screen. invokeSuspend checks several inputs: the visible state, the two boolean states flagA and
 * flagB, the captured boolean, the captured tab index and the view model's autoEntryEnabled state.
 * Only when every check passes does it log an "auto_app_entry" event, set visible to false and set
 * the view model's autoEntryTriggered flag. Firing sets visible to false, and the check requires
 * it to be true, so a later run with the same states returns without acting.
 */
package com.solnoza.fhxsjsb.feature.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import tracking.EventTracker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoEntryEffect extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public AutoEntryEffect(boolean autoEntryEnabled,
                    int currentTab,
                    MainViewModel viewModel,
                    EventTracker eventTracker,
                    MutableState visibleState,
                    State state,
                    State state2, Continuation continuation) {
        super(2, continuation);
        this.flag = autoEntryEnabled;
        this.index = currentTab;
        this.viewModel = viewModel;
        this.tracker = eventTracker;
        this.visible = visibleState;
        this.flagA = state;
        this.flagB = state2;
    }

    public final boolean flag;
    public final int index;
    public final MainViewModel viewModel;
    public final EventTracker tracker;
    public final MutableState visible;
    public final State flagA;
    public final State flagB;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        State state = flagA;
        State state2 = flagB;
        // Copies every captured value into a new instance bound to the given continuation, so each
        // launch gets its own state machine object; the scope argument obj is not used.
        return new AutoEntryEffect(flag, index, viewModel, tracker, visible, state, state2, continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException before the body runs; the body then starts with Unit as its resume
        // value.
        return ((AutoEntryEffect) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the resume value is a failed Result; on a first start the value is Unit, so
        // this passes.
        ResultKt.throwOnFailure(obj);
        // fires only on the first tab once every gate is open
        if (!((Boolean) visible.getValue()).booleanValue() || !((Boolean) flagA.getValue()).booleanValue() || ((Boolean) flagB.getValue()).booleanValue() || !flag || index != 0 || !((Boolean) viewModel.autoEntryEnabled.getValue()).booleanValue()) {
            // Any check that fails returns Unit at once. Each State must hold a non-null Boolean
            // because its value is unboxed. flagB works the other way from the rest: it must be
            // false. Example: visible, flagA, flag and autoEntryEnabled all true, flagB false and
            // index 0 fires; the same with index 1 returns here.
            return Unit.INSTANCE;
        }
        tracker.trackEvent("auto_app_entry");
        // Setting visible to false makes the first check fail on later runs, so the event is not
        // logged twice for the same states.
        visible.setValue(Boolean.FALSE);
        viewModel.autoEntryTriggered = true;
        return Unit.INSTANCE;
    }
}
