/*
 * Saved state for a suspended call of NovelViewModel.reload, holding its locals and resume label
 * so the call can continue after it suspends.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NovelRetryContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public boolean Z$0;
    public Object result;
    public int label;
    public final NovelViewModel this$0;

    public NovelRetryContinuation(NovelViewModel novelViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = novelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume under the Kotlin coroutine convention, so
        // reload can continue from the fields and label saved here.
        this.label |= Integer.MIN_VALUE;
        return NovelViewModel.reload(this.this$0, null, 0, null, null, null, false, this);
    }
}
