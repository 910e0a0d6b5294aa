/*
 * Ties a loading overlay to a Compose State of type Boolean. Whenever the effect runs it reads the
 * state once, then either shows or hides the overlay under one fixed key. It does not observe
 * later changes, so it has to be relaunched whenever the state changes.
 */
package com.app.feature.novel;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import loading.Trace;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RewardAdLoadingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $loading$delegate;

    /**
     * Only the State holder is captured, not its value, so each run sees the current Boolean.
     */
    public RewardAdLoadingEffect(State state, Continuation continuation) {
        super(2, continuation);
        this.$loading$delegate = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RewardAdLoadingEffect(this.$loading$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardAdLoadingEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, the error is rethrown before the overlay is
        // touched.
        ResultKt.throwOnFailure(obj);
        State state = this.$loading$delegate;
        ProvidableCompositionLocal compositionLocal = NovelScreensKt.novelCompositionLocal;
        // The cast assumes the State holds a Boolean. A null value would throw here.
        if (((Boolean) state.getValue()).booleanValue()) {
            // Show and hide use the same "novel_reward_ad" key, so a hide can only remove the
            // overlay that this show created.
            Trace.INSTANCE.show("novel_reward_ad", "\u5e7f\u544a\u52a0\u8f7d\u4e2d...");
        } else {
            Trace.INSTANCE.hide("novel_reward_ad");
        }
        return Unit.INSTANCE;
    }
}
