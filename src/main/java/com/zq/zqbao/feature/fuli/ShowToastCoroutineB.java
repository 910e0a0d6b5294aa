/*
 * Coroutine block that shows a single fixed toast through ToastHelper when $noResult is true and
 * does nothing otherwise. create copies the flag and Context, and invoke runs that copy without
 * suspending.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class ShowToastCoroutineB extends R4.i implements Function2 {

    public final boolean $noResult;
    public final Context $context;

    public ShowToastCoroutineB(boolean z, Context context, P4.f continuation) {
        super(2, continuation);
        this.$noResult = z;
        this.$context = context;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuation) {
        return new ShowToastCoroutineB(this.$noResult, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutineB) create((k5.w) obj, (P4.f) obj2)).invokeSuspend(L4.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        // ToastHelper receives the Context captured at construction, and this block keeps a
        // reference to it for as long as the block itself is referenced.
        if (this.$noResult) {
            ToastHelper.show(this.$context, 2131820548);
        }
        return L4.z.a;
    }
}
