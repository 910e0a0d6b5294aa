/*
 * Holds the state for a suspended call to NovelRepository.getRankingMeta. It stores the resumed
 * value and re-enters that method with itself, so the method can carry on from where it stopped.
 */
package com.app.feature.novel;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final NovelRepository repository;
    public NovelRepository value;

    public LoadContinuation(NovelRepository chapterRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = chapterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, following the usual Kotlin convention for
        // telling a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRankingMeta(null, this);
    }
}
