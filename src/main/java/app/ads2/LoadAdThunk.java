/*
 * Deferred banner load: each invoke draws a new request id from the manager's shared counter and
 * starts loadBannerAd with the captured code id, width, callback and activity, passing 0 just
 * before the id.
 */
package app.ads2;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LoadAdThunk implements Function0 {
    public final Activity activity;
    public final String codeId;
    public final FeedLoadCallback callback;
    public final GromoreAdManager manager;
    public final float width;

    @Override
    public final Object invoke() {
        // incrementAndGet gives each invocation its own id, larger than earlier ones, e.g. counter
        // 4 yields id 5.
        long requestId = this.manager.requestCounter.incrementAndGet();
        this.manager.loadBannerAd(this.codeId, this.width, this.callback, this.activity, 0, requestId);
        return Unit.INSTANCE;
    }

    public LoadAdThunk(GromoreAdManager gromoreAdManager, String codeId, float width, FeedLoadCallback feedLoadCallback, Activity activity) {
        this.manager = gromoreAdManager;
        this.codeId = codeId;
        this.width = width;
        this.callback = feedLoadCallback;
        this.activity = activity;
    }
}
