/*
 * Suspension frame for GromoreAdManager.waitForMinDisplay: key, callback and mutex are held while
 * suspended. invokeSuspend re-enters waitForMinDisplay with this frame and null arguments after
 * ORing Integer.MIN_VALUE into label, which keeps its low bits.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class ProbeContinuation extends ContinuationImpl {
    public Object key;
    public Function1 callback;
    public Mutex mutex;
    public Object result;
    public int label;
    public final GromoreAdManager owner;

    public ProbeContinuation(GromoreAdManager gromoreAdManager, Continuation continuation) {
        super(continuation);
        this.owner = gromoreAdManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitForMinDisplay(null, null, this);
    }
}
