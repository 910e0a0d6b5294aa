/*
 * Coroutine body that resets three pieces of Compose state: invoke builds a copy bound to the
 * continuation through create and runs invokeSuspend directly.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class NovelResetEffect extends R4.i implements Function2 {
    public final MutableState expandedIds;
    public final MutableState selectedIds;
    public final MutableState visibleFlag;

    public NovelResetEffect(MutableState visibleFlag, MutableState selectedIds, MutableState expandedIds, P4.f continuation) {
        super(2, continuation);
        this.visibleFlag = visibleFlag;
        this.selectedIds = selectedIds;
        this.expandedIds = expandedIds;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new NovelResetEffect(this.visibleFlag, this.selectedIds, this.expandedIds, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelResetEffect novelResetEffect = (NovelResetEffect) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        novelResetEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        // visibleFlag is written through NovelScreenComponents.setStateValue, while the two id
        // states are written directly with setValue.
        NovelScreenComponents.setStateValue(this.visibleFlag, false);
        // The same M4.F_2.n instance goes into both selectedIds and expandedIds, so after a run
        // the two states hold one shared value until either is replaced.
        M4.F_2 emptySet = M4.F_2.n;
        this.selectedIds.setValue(emptySet);
        this.expandedIds.setValue(emptySet);
        return L4.z.a;
    }
}
