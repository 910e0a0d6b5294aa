/*
 * Saved state for a suspended RedBagRainViewModel.handleRainHit call. L$0 and L$1 keep a view
 * model and a String. invokeSuspend records the resumed value in result2, then re-enters
 * handleRainHit with this object.
 */
package com.zq.zqbao.feature.fuli;

public final class X2ContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RedBagRainViewModel L$0;
    public String L$1;
    public int result;
    public Object result2;
    public final RedBagRainViewModel this$0;

    public X2ContinuationA(RedBagRainViewModel redBagRainViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = redBagRainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // marks the continuation as resumed for the suspend state machine
        this.result |= Integer.MIN_VALUE;
        return this.this$0.handleRainHit(null, this);
    }
}
