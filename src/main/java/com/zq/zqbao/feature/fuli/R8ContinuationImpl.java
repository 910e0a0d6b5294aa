/*
 * Saved state for a suspended FuliRepository2.load call. When resumed, invokeSuspend stores the
 * incoming value in result2 and calls load again with this object so the call can continue.
 */
package com.zq.zqbao.feature.fuli;

public final class R8ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public long J$0;
    public Object result2;
    public int result;
    public final FuliRepository2 this$0;

    public R8ContinuationImpl(FuliRepository2 fuliRepository2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = fuliRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // marks the continuation as resumed for the suspend state machine
        this.result |= Integer.MIN_VALUE;
        return FuliRepository2.load(this.this$0, null, this);
    }
}
