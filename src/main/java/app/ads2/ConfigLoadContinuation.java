/*
 * Holds the suspended state of AdConfigRepository.saveAdConfig. Its fields keep values across a
 * suspension, and invokeSuspend re-enters that method.
 */
package app.ads2;

import com.zq.zqbao.data.remote.model.AdPlacementData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {

    public AdConfigRepository L$0;

    public AdPlacementData L$1;

    public String L$2;

    public boolean Z$0;

    public boolean Z$1;

    public boolean Z$2;

    public int label;

    public Object result;

    public final /* synthetic */ AdConfigRepository this$0;

    public ConfigLoadContinuation(AdConfigRepository adConfigRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters saveAdConfig with this object as the
        // continuation and with fixed null and false arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveAdConfig(null, false, false, false, this);
    }
}
