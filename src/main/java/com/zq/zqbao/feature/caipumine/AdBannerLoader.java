/*
 * Coroutine body that hands the captured FrameLayout to onLayout and finishes, with no suspension
 * point. create() copies both captured values onto a new continuation. invoke() runs the body at
 * once and returns the unit value.
 */
package com.zq.zqbao.feature.caipumine;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdBannerLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onLayout;
    public final FrameLayout layout;

    public AdBannerLoader(Function1 onLayout, FrameLayout layout, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onLayout = onLayout;
        this.layout = layout;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AdBannerLoader(this.onLayout, this.layout, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A scope of any type other than k5.w fails here with ClassCastException.
        AdBannerLoader coroutine = (AdBannerLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.onLayout.invoke(this.layout);
        return kotlin.Unit.INSTANCE;
    }
}
