/*
 * Immutable value holding a review-mode flag, a rewarded eCPM in yuan and a dhRate, compared field
 * by field for equality. Its toString labels it NovelRewardPopupConfig.
 */
package com.app.feature.novel;

public final class InterstitialTarget {
    public final boolean isReviewMode;
    public final double rewardedEcpmYuan;
    public final double dhRate;

    public InterstitialTarget(boolean z, double d, double d2) {
        this.isReviewMode = z;
        this.rewardedEcpmYuan = d;
        this.dhRate = d2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InterstitialTarget)) {
            return false;
        }
        InterstitialTarget interstitialTarget = (InterstitialTarget) other;
        // Double.compare is used instead of == so that NaN equals itself and 0.0 differs from
        // -0.0, which keeps equality consistent with Double.hashCode.
        return this.isReviewMode == interstitialTarget.isReviewMode && Double.compare(this.rewardedEcpmYuan, interstitialTarget.rewardedEcpmYuan) == 0 && Double.compare(this.dhRate, interstitialTarget.dhRate) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from the flag's hash times 31, adds the hash of rewardedEcpmYuan and multiplies
        // by 31 again, and the hash of dhRate is added last.
        int result = (Boolean.hashCode(this.isReviewMode) * 31 + Double.hashCode(this.rewardedEcpmYuan)) * 31;
        return Double.hashCode(this.dhRate) + result;
    }

    @Override
    public final String toString() {
        return "NovelRewardPopupConfig(isReviewMode=" + this.isReviewMode + ", rewardedEcpmYuan=" + this.rewardedEcpmYuan + ", dhRate=" + this.dhRate + ')';
    }

    public final boolean isReviewMode() {
        return this.isReviewMode;
    }
}
