/*
 * Pairs a loaded rewarded ad with its session and load time.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

data class RewardLoadedEntry(
    val ad: TTRewardVideoAd,
    val session: RewardLoadSession,
    val loadedAtElapsedMs: Long
)
