// Stand-in for the CSJ/GroMore rewarded video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd), which no
// registry here serves. showRewardVideoAd puts a plain full-screen view over the activity and reports
// through the registered listener: show, a click when the view is tapped, reward-verify (valid, with a
// fresh "trans_id") and completion once the video time is over, close when its close button is tapped.
// It pays nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.UUID;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean isRewardValid, int rewardType, String rewardName, int rewardAmount, String extraInfo);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; later calls do nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        StandInAds.showFullScreen(activity, "激励视频（替身广告）",
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    if (listener == null) return;
                    Bundle extra = new Bundle();
                    extra.putString("trans_id", UUID.randomUUID().toString().replace("-", ""));
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onRewardArrived(true, 0, extra);
                    listener.onVideoComplete();
                },
                () -> { if (listener != null) listener.onAdClose(); });
    }
}
