/*
 * Runs the spin's rewarded video by resolving a code id, loading the rewarded ad through the
 * owner, recording the ad session against the reward pair, then playing the video and logging its
 * outcome. A missing id or a failed load is reported to the owner and ends the call. The session
 * is closed after playback.
 */
package com.zq.zqbao.feature.fuli

import ads.RewardResult
import android.app.Activity
import kotlin.jvm.internal.Ref

class RewardAdContinuation(
  private val showBlock: SpinWatchAdShowBlock,
  private val rewardPairId: String,
  private val owner: FuliViewModel,
  private val activity: Activity,
  private val codeIdHolder: Ref.ObjectRef<String>
) {
  suspend operator fun invoke(rewardResult: RewardResult?) {
    // A given result supplies its data, and showBlock is called only when there is no result or
    // the result's data is null.
    val config = (rewardResult?.data?.takeIf { rewardResult != null } ?: showBlock())
    // A non-blank code id from the result wins, then the first placement, then the scene
    val codeId = rewardResult?.codeId?.takeIf { it.isNotBlank() }
      ?: config?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() }
      ?: config?.scene?.placementId
    if (codeId == null || codeId.isBlank()) {
      owner.reportRewardFailure("spin_watch_ad_empty_code_id")
    } else {
      val success = owner.advRequest.loadRewarded(
        codeId,
        107,
        "spin_watch_ad",
        rewardPairId,
        rewardResult,
        activity
      )
      if (!success) {
        owner.reportRewardFailure("spin_watch_ad_load_fail")
      } else {
        val sessionId = owner.advHelper.sessionId() ?: ""
        // The session id goes to the caller through codeIdHolder and is blank when the helper has
        // none.
        codeIdHolder.element = sessionId
        if (sessionId.isNotBlank()) {
          // Only non-blank sessions are mapped to the reward pair and closed later.
          owner.codeIdMap[sessionId] = rewardPairId
        }
        owner.markLoaded(sessionId)
        // Loading is cleared before playback starts.
        owner.loadingState.value = false
        val rewardResult2 = owner.playRewardVideo(activity, "\u5929\u5929\u62bd\u5956\u6fc0\u52b1\u89c6\u9891")
        val rewarded = rewardResult2.rewarded
        val videoCompleted = rewardResult2.videoCompleted
        val adTransId = owner.advHelper.transId ?: ""
        owner.trackEvent(
          10051,
          "scene=spin_watch_ad,rewarded=$rewarded,videoCompleted=$videoCompleted,adSessionId=$sessionId,adTransId=$adTransId,rewardPairId=$rewardPairId"
        )
        if (sessionId.isNotBlank()) {
          owner.closeSession(sessionId, false)
        }
      }
    }
  }
}
