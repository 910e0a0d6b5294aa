/*
 * Holds the suspended state of NovelRepository.batchRemoveHistory. Each resume saves the result
 * into L$0 and re-enters that method with this continuation, which resumes from label.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderSuspendC extends ContinuationImpl {
    public NovelRepository repository;
    public Object L$0;
    public int label;
    public final NovelRepository $body;

    public ReaderSuspendC(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$body = novelRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit flags a resumed call, so the repository method reuses this object instead
        // of making a fresh one.
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null here. The return value, suspended or final, goes
        // straight back to the caller.
        return this.$body.batchRemoveHistory(null, this);
    }
}
