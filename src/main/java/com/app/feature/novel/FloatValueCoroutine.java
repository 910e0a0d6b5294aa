/*
 * Wraps a chapter-change callback in a coroutine body. When launched, it calls the callback with a
 * target id, title and float value, but only when no feed ad is attached. The body never suspends,
 * so one invokeSuspend call runs it to the end.
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * The arity 2 passed to the superclass matches the two arguments, scope and continuation, that
 * invoke receives.
 */
public final class FloatValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedAdData $feedAd;
    public final Function3 $onNovelChapterChange;
    public final String $to;
    public final String $toTitle;
    public final float $value;

    public FloatValueCoroutine(FeedAdData feedAdData, Function3 function3, String str, String str2, float f, Continuation continuation) {
        super(2, continuation);
        this.$feedAd = feedAdData;
        this.$onNovelChapterChange = function3;
        this.$to = str;
        this.$toTitle = str2;
        this.$value = f;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured value into a fresh instance, so each launch runs on its own
        // continuation while seeing the same inputs.
        return new FloatValueCoroutine(this.$feedAd, this.$onNovelChapterChange, this.$to, this.$toTitle, this.$value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance and runs its body at once. Because nothing inside suspends,
        // Unit is returned directly.
        FloatValueCoroutine floatValueCoroutine = (FloatValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        floatValueCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        // When $feedAd is set, the callback is skipped entirely and the coroutine just returns
        // Unit. Only a null ad lets the chapter change go through.
        if (this.$feedAd == null) {
            // The float is boxed because Function3 takes Object arguments.
            this.$onNovelChapterChange.invoke(this.$to, this.$toTitle, new Float(this.$value));
        }
        return Unit.INSTANCE;
    }
}
