/*
 * Runs once as a coroutine body. It calls a tracking callback with a feed-ad layout, a label and
 * the ad's show token, but only when ad data is present and marked visible. The captured values
 * are copied into a fresh instance by create, and invoke runs that instance straight through
 * without suspending.
 */
package com.app.feature.novel;

import android.widget.FrameLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class FeedAdTrackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedAdData data;
    public final Function3 callback;
    public final FrameLayout layout;
    public final String label;

    /**
     * The 2 passed to super is the arity of this suspend lambda: a scope plus a continuation.
     */
    public FeedAdTrackEffect(FeedAdData data,
            Function3 callback,
            FrameLayout layout,
            String label,
            Continuation continuation) {
        super(2, continuation);
        this.data = data;
        this.callback = callback;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public final Continuation create(Object owner, Continuation continuation) {
        return new FeedAdTrackEffect(this.data, this.callback, this.layout, this.label, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FeedAdTrackEffect) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object object = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        FeedAdData feedAdData = this.data;
        // A null data value, or one whose visible flag is false, skips the callback entirely.
        if (feedAdData != null && feedAdData.visible) {
            // The show token is boxed into a Long because Function3 takes Object arguments.
            this.callback.invoke(this.layout, this.label, new Long(feedAdData.showToken));
        }
        return Unit.INSTANCE;
    }
}
