package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that clears stateHolder whenever the tab is anything other than Detail. On Detail
 * the held value is kept.
 */
public final class DetailStateResetJob extends R4.i implements Function2 {
    public final NovelTab tab;
    public final MutableState stateHolder;

    public DetailStateResetJob(NovelTab novelTab, MutableState mutableState, P4.f continuation) {
        super(2, continuation);
        this.tab = novelTab;
        this.stateHolder = mutableState;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new DetailStateResetJob(this.tab, this.stateHolder, continuation);
    }

    /**
     * Builds a fresh instance for this run. invokeSuspend never suspends here, so returning unit
     * matches its result.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        DetailStateResetJob job = (DetailStateResetJob) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        if (this.tab != NovelTab.Detail) {
            ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
            this.stateHolder.setValue(null);
        }
        return L4.z.a;
    }
}
