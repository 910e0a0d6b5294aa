/*
 * Deferred reward ad load: invoke calls loadRewardAd with the captured code id, type, callback,
 * flag and activity, passing a null sid and 0 where LoadAdAction passes its timeout.
 */
package app.ads2;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LoadRewardThunk implements Function0 {
    public final Activity activity;
    public final AdLoadCallback callback;
    public final String codeId;
    public final boolean flag;
    public final GromoreAdManager manager;
    public final int type;

    @Override
    public final Object invoke() {
        // Unlike LoadAdThunk, no request id is drawn, so repeat invocations pass identical
        // arguments.
        this.manager.loadRewardAd(this.codeId, this.type, this.callback, null, this.flag, this.activity, 0);
        return Unit.INSTANCE;
    }

    public LoadRewardThunk(GromoreAdManager gromoreAdManager, String codeId, int type, AdLoadCallback adLoadCallback, boolean flag, Activity activity) {
        this.manager = gromoreAdManager;
        this.codeId = codeId;
        this.type = type;
        this.callback = adLoadCallback;
        this.flag = flag;
        this.activity = activity;
    }
}
