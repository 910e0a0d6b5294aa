/*
 * A suspend block that sets one of three MutableState flags to true, chosen by the page's ordinal:
 * 0 for ranking, 1 for shelf and 2 for library. create builds a fresh copy holding the same
 * captured states, and invoke runs that copy's body at once. The body has no suspension point, so
 * it finishes in one pass.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

// Sets the flag state belonging to the given page to true.
public final class SetFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelPage page;
    public final MutableState setRanking;
    public final MutableState setShelf;
    public final MutableState setLibrary;

    public SetFlagCoroutine(NovelPage $page, MutableState $setRanking, MutableState $setShelf, MutableState $setLibrary, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.page = $page;
        this.setRanking = $setRanking;
        this.setShelf = $setShelf;
        this.setLibrary = $setLibrary;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetFlagCoroutine(this.page, this.setRanking, this.setShelf, this.setLibrary, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so the captured states are shared between runs but no
        // per-run state carries over.
        return ((SetFlagCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Depends on NovelPage's declaration order: adding or reordering constants changes which
        // state is set, and any ordinal above 2 throws.
        switch (this.page.ordinal()) {
            case 0:
                ProvidableCompositionLocal providableCompositionLocal = NovelScreenComponents.LocalNovelStyle;
                this.setRanking.setValue(Boolean.TRUE);
                break;
            case 1:
                ProvidableCompositionLocal providableCompositionLocal2 = NovelScreenComponents.LocalNovelStyle;
                this.setShelf.setValue(Boolean.TRUE);
                break;
            case 2:
                ProvidableCompositionLocal providableCompositionLocal3 = NovelScreenComponents.LocalNovelStyle;
                this.setLibrary.setValue(Boolean.TRUE);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return kotlin.Unit.INSTANCE;
    }
}
