/*
 * Coroutine body that hands the captured FrameLayout to onLayout and finishes, with no suspension
 * point. create() copies both captured values onto a new continuation. invoke() runs the body at
 * once and returns the unit value.
 */
package com.zq.zqbao.feature.caipumine;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdBannerLoader extends R4.i implements Function2 {
    public final Function1 onLayout;
    public final FrameLayout layout;

    public AdBannerLoader(Function1 onLayout, FrameLayout layout, P4.f continuation) {
        super(2, continuation);
        this.onLayout = onLayout;
        this.layout = layout;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new AdBannerLoader(this.onLayout, this.layout, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A scope of any type other than k5.w fails here with ClassCastException.
        AdBannerLoader coroutine = (AdBannerLoader) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        this.onLayout.invoke(this.layout);
        return L4.z.a;
    }
}
