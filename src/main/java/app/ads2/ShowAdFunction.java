/*
 * One-argument function that starts a feed ad load with the captured code id, width, height,
 * activity and placement, using its argument as the load callback.
 */
package app.ads2;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ShowAdFunction implements Function1 {
    public final Activity activity;
    public final String codeId;
    public final float height;
    public final GromoreAdManager manager;
    public final String placement;
    public final float width;

    public ShowAdFunction(GromoreAdManager gromoreAdManager, String codeId, float width, float height, Activity activity, String placement) {
        this.manager = gromoreAdManager;
        this.codeId = codeId;
        this.width = width;
        this.height = height;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument must be an AdLoadCallback or the cast throws ClassCastException; null
        // passes the cast.
        this.manager.loadFeedAd(this.codeId, this.width, this.height, (AdLoadCallback) callback, this.activity, this.placement);
        return Unit.INSTANCE;
    }
}
