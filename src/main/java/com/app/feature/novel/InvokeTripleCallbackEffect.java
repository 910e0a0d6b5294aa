/*
 * Calls a three-argument callback once with a captured audience, ranking kind and category item.
 * The call is deferred into a coroutine so it runs after composition. It doesn't suspend, and each
 * launch calls the callback exactly once.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeTripleCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 $action;
    /**
     * The field names don't match their types. $bookshelf holds the NovelAudience, $category the
     * NovelRankingKind, and $ranking the NovelCategoryItem.
     */
    public final NovelAudience $bookshelf;
    public final NovelRankingKind $category;
    public final NovelCategoryItem $ranking;

    /**
     * The values are captured as they were at launch. Changes made later are passed on only if the
     * effect is launched again.
     */
    public InvokeTripleCallbackEffect(Function3 function3, NovelAudience novelAudience, NovelRankingKind novelRankingKind, NovelCategoryItem novelCategoryItem, Continuation continuation) {
        super(2, continuation);
        this.$action = function3;
        this.$bookshelf = novelAudience;
        this.$category = novelRankingKind;
        this.$ranking = novelCategoryItem;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeTripleCallbackEffect(this.$action, this.$bookshelf, this.$category, this.$ranking, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeTripleCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the callback runs.
        ResultKt.throwOnFailure(obj);
        Function3 function3 = this.$action;
        // The arguments go in audience, ranking kind, category item order. The receiving callback
        // has to expect this positional order.
        function3.invoke(this.$bookshelf, this.$category, this.$ranking);
        return Unit.INSTANCE;
    }
}
