/*
 * Clears a Compose state holder whenever the captured tab is anything other than NovelTab.Detail.
 * invoke builds a fresh copy bound to the given continuation and runs its body once. The body
 * never suspends, so the reset happens inside that call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

public final class DetailStateResetJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Tab value captured when the job was built; it is read only in invokeSuspend.
     */
    public final NovelTab tab;
    /**
     * Holder that is cleared; its value is left alone on the Detail tab.
     */
    public final MutableState stateHolder;

    public DetailStateResetJob(NovelTab novelTab, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.tab = novelTab;
        this.stateHolder = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DetailStateResetJob(this.tab, this.stateHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        DetailStateResetJob job = (DetailStateResetJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The enum constant is compared by identity. Any other tab, and a null tab too, sets the
        // holder to null, so the state survives only while Detail is the current tab.
        if (this.tab != NovelTab.Detail) {
            ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
            this.stateHolder.setValue(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
