/*
 * Holds the suspended state of NovelRepository.getBookDetail. A resume records the result in L$0
 * and calls getBookDetail again with this continuation, continuing at the step in label.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderSuspendF extends ContinuationImpl {
    public NovelRepository repository;
    public Object L$0;
    public int label;
    public final NovelRepository $body;

    public ReaderSuspendF(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$body = novelRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // Following the Kotlin convention, the high bit of label marks this as a resumed call that
        // reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The id argument is passed as 0L here. The method's return value is handed back
        // unchanged.
        return this.$body.getBookDetail(0L, this);
    }
}
