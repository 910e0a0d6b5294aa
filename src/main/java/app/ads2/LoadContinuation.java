/*
 * Holds the suspended state of GromoreAdManager.awaitSdkReady, which invokeSuspend re-enters on
 * resume.
 */
package app.ads2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public GromoreAdManager L$0;

    public int I$0;

    public int label;

    public Object result;

    public final /* synthetic */ GromoreAdManager this$0;

    public LoadContinuation(GromoreAdManager gromoreAdManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gromoreAdManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering awaitSdkReady with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitSdkReady(this);
    }
}
