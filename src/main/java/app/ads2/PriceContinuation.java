/*
 * Suspension frame for GromoreAdManager.fetchPrevalue: price, manager and pending hold values
 * across suspension. invokeSuspend sets label's sign bit and re-enters fetchPrevalue with this
 * frame, a zero price and null.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceContinuation extends ContinuationImpl {
    public double price;
    public GromoreAdManager manager;
    public Object pending;
    public Object result;
    public int label;
    public final GromoreAdManager owner;

    public PriceContinuation(GromoreAdManager gromoreAdManager, Continuation continuation) {
        super(continuation);
        this.owner = gromoreAdManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPrevalue(0.0d, null, this);
    }
}
