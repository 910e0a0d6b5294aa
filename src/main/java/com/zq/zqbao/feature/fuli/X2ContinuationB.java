/*
 * Saved state for a suspended RedBagRainViewModel.handleRainOpening call. L$0 and L$1 keep a view
 * model and a String between steps. invokeSuspend records the resumed value in result2 before
 * calling handleRainOpening again with this object.
 */
package com.zq.zqbao.feature.fuli;

public final class X2ContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RedBagRainViewModel L$0;
    public String L$1;
    public int result;
    public Object result2;
    public final RedBagRainViewModel this$0;

    public X2ContinuationB(RedBagRainViewModel redBagRainViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = redBagRainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // marks the continuation as resumed for the suspend state machine
        this.result |= Integer.MIN_VALUE;
        return this.this$0.handleRainOpening(null, this);
    }
}
