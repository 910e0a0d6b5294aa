/*
 * Suspension frame for GromoreAdManager.resolveSuspendPrice: scale and result persist across
 * suspension. invokeSuspend sets label's sign bit before re-entering resolveSuspendPrice with this
 * frame, 0.0 and null.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScalingContinuation extends ContinuationImpl {
    public double scale;
    public Object result;
    public int label;
    public final GromoreAdManager owner;

    public ScalingContinuation(GromoreAdManager gromoreAdManager, Continuation continuation) {
        super(continuation);
        this.owner = gromoreAdManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveSuspendPrice(0.0d, null, this);
    }
}
