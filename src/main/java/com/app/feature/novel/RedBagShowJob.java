/*
 * Opens the red bag popup automatically. When both isReviewMode and isRedBagEnabled are true, it
 * reports a show event whose detail records config.reviewMode, sets popupState to "RedBag" and
 * then calls onShown. In every other case it does nothing. invoke builds a fresh copy bound to the
 * given continuation and runs its body once without suspending.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RedBagShowJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read only to build the event detail text.
     */
    public final ReaderUiState config;
    public final boolean isRedBagEnabled;
    public final boolean isReviewMode;
    public final Function0 onShown;
    public final MutableState popupState;
    public final Function4 trackEvent;

    /**
     * Arguments arrive in a different order from the fields; create passes them back in the same
     * constructor order.
     */
    public RedBagShowJob(boolean isReviewMode, boolean isRedBagEnabled, Function4 trackEvent, ReaderUiState readerUiState, Function0 onShown, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.isReviewMode = isReviewMode;
        this.isRedBagEnabled = isRedBagEnabled;
        this.trackEvent = trackEvent;
        this.config = readerUiState;
        this.onShown = onShown;
        this.popupState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RedBagShowJob(this.isReviewMode, this.isRedBagEnabled, this.trackEvent, this.config, this.onShown, this.popupState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        RedBagShowJob job = (RedBagShowJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Both flags must be true. For example, isReviewMode true with isRedBagEnabled false
        // neither reports nor shows anything.
        if (this.isReviewMode && this.isRedBagEnabled) {
            // The detail text comes from config.reviewMode, a separate value from the isReviewMode
            // flag tested above.
            String stringBuilder = "isReviewMode=" + this.config.reviewMode;
            // The event is reported before the state change and the callback.
            this.trackEvent.invoke("redbag", "reward_popup_show", "auto_app_entry", stringBuilder);
            ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
            this.popupState.setValue("RedBag");
            // onShown runs after popupState already holds "RedBag".
            this.onShown.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
