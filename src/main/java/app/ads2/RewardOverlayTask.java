/*
 * Runnable that shows the estimated-reward overlay on the captured activity with the captured
 * price and code id.
 */
package app.ads2;

import android.app.Activity;

import com.zq.zqbao.ad.AdRewardOverlayActivity;

public final class RewardOverlayTask implements Runnable {
    public final Activity activity;
    public final String codeId;
    public final int index;
    public final double price;

    public RewardOverlayTask(Activity activity, double price, String codeId, int index) {
        this.activity = activity;
        this.price = price;
        this.codeId = codeId;
        this.index = index;
    }

    @Override
    public final void run() {
        // The overlay receives index + 1, e.g. index 0 is shown as 1.
        AdRewardOverlayActivity.Companion.showEstimatedRewardOnHost(this.activity, this.price, this.codeId, this.index + 1);
    }
}
