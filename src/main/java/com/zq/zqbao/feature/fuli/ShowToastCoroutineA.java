/*
 * Coroutine block that shows one fixed toast through ToastHelper when $noResult is true and does
 * nothing otherwise. create copies the flag and Context, and invoke runs that copy without
 * suspending.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class ShowToastCoroutineA extends R4.i implements Function2 {

    public final boolean $noResult;
    public final Context $context;

    public ShowToastCoroutineA(boolean z, Context context, P4.f continuation) {
        super(2, continuation);
        this.$noResult = z;
        this.$context = context;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuation) {
        return new ShowToastCoroutineA(this.$noResult, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutineA) create((k5.w) obj, (P4.f) obj2)).invokeSuspend(L4.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        // With $noResult false the block ends having made no call. So one launch never shows more
        // than one toast.
        if (this.$noResult) {
            ToastHelper.show(this.$context, 2131820549);
        }
        return L4.z.a;
    }
}
