/*
 * Coroutine block that shows one fixed toast through ToastUtils when $noResult is true and does
 * nothing otherwise. create copies the flag and Context, and invoke runs that copy without
 * suspending.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import util.ToastUtils;

public final class ShowToastCoroutineA extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean $noResult;
    public final Context $context;

    public ShowToastCoroutineA(boolean z, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$noResult = z;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowToastCoroutineA(this.$noResult, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutineA) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // With $noResult false the block ends having made no call. So one launch never shows more
        // than one toast.
        if (this.$noResult) {
            ToastUtils.show(this.$context, 2131820549);
        }
        return kotlin.Unit.INSTANCE;
    }
}
