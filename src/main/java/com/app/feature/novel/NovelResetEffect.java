/*
 * Coroutine body that resets three pieces of Compose state: invoke builds a copy bound to the
 * continuation through create and runs invokeSuspend directly.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class NovelResetEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState expandedIds;
    public final MutableState selectedIds;
    public final MutableState visibleFlag;

    public NovelResetEffect(MutableState visibleFlag, MutableState selectedIds, MutableState expandedIds, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.visibleFlag = visibleFlag;
        this.selectedIds = selectedIds;
        this.expandedIds = expandedIds;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NovelResetEffect(this.visibleFlag, this.selectedIds, this.expandedIds, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelResetEffect novelResetEffect = (NovelResetEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        novelResetEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // visibleFlag is written through NovelScreenComponents.setStateValue, while the two id
        // states are written directly with setValue.
        NovelScreenComponents.setStateValue(this.visibleFlag, false);
        // The same M4.F_2.n instance goes into both selectedIds and expandedIds, so after a run
        // the two states hold one shared value until either is replaced.
        java.util.Set emptySet = kotlin.collections.SetsKt.emptySet();
        this.selectedIds.setValue(emptySet);
        this.expandedIds.setValue(emptySet);
        return kotlin.Unit.INSTANCE;
    }
}
