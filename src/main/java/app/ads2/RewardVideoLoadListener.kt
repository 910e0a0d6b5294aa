/*
 * Receives GroMore reward-video load results for one session and writes them into the shared
 * GromoreAdManager state. Both load callbacks first return early, with only a debug line, when
 * hasRewardCode(sessionId) is false. On success the ad is cached under codeId and the pending load
 * is cleared under manager.lock. The listener then reports the event, marks the slot ready and
 * notifies the direct callback and every callback queued for that codeId. On failure it clears the
 * pending load and any ad references still tied to this session. It then either retries once for
 * code 40006 or reports the failure and fails all waiters.
 */
package app.ads2

import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlinx.coroutines.launch

/**
 * One instance serves one load attempt. retryCount, position and preload are kept so that a retry
 * can repeat the same request.
 */
class RewardVideoLoadListener(
    private val manager: GromoreAdManager,
    private val sessionId: String,
    private val codeId: String,
    private val request: AdRequest2,
    private val callback: AdCallback?,
    private val retryCount: Int,
    private val position: Int,
    private val preload: Boolean
) : TTAdNative.RewardVideoAdListener {
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        if (!manager.hasRewardCode(sessionId)) {
            AdSdkState.appendDebug("忽略过期激励视频加载成功回调: sid=$sessionId, codeId=$codeId")
            return
        }
        // The cache write, the pending-load removal and onRewardLoaded happen under one lock, so
        // other holders of manager.lock see all three together.
        synchronized(manager.lock) {
            val cachedAd = RewardLoadedEntry(
                ad = ad,
                session = request,
                loadedAtElapsedMs = SystemClock.elapsedRealtime()
            )
            // A later success for the same codeId replaces the entry cached earlier.
            manager.preloadCache[codeId] = cachedAd
            manager.pendingLoads.remove(codeId)
            manager.onRewardLoaded(cachedAd)
        }
        manager.reportAdEvent(AdType.REWARDED, AdEvent.LOAD_SUCCESS, sessionId)
        manager.markReady(AdType.REWARDED, codeId)
        // Missing request fields are logged as 0 or as empty strings rather than as null.
        val flowType = request.flowType ?: 0
        val adPosition = request.adPosition ?: ""
        val taskKey = request.pairContext?.rewardTaskKey ?: ""
        val pairId = request.pairContext?.rewardPairId ?: ""
        AdSdkState.appendDebug(
            buildString {
                append("preload_success ")
                append("sdk=gromore adType=rewarded ")
                append("isPreload=${request.isPreload}, codeId=$codeId, sid=$sessionId, ")
                append("flowType=$flowType, adPosition=$adPosition, ")
                append("rewardTaskKey=$taskKey, rewardPairId=$pairId")
            }
        )
        callback?.onSuccess()
        // The direct callback fires first, and takePendingCallbacks then hands over the other
        // waiters on this codeId so each of them is notified.
        manager.takePendingCallbacks(codeId).forEach { it.onSuccess() }
    }

    override fun onError(code: Int, msg: String) {
        if (!manager.hasRewardCode(sessionId)) {
            AdSdkState.appendDebug(
                "忽略过期激励视频加载失败回调: sid=$sessionId, code=$code, msg=$msg"
            )
            return
        }
        synchronized(manager.lock) {
            manager.pendingLoads.remove(codeId)
            // The current ad is cleared only if it belongs to this failed session, so an ad from a
            // newer session survives.
            if (manager.currentRewardAd?.session?.sid == sessionId) {
                manager.currentRewardAd = null
            }
            // The shared rewarded ad references are dropped only while this session is still the
            // latest rewarded sid.
            if (manager.sidByType[AdType.REWARDED] == sessionId) {
                manager.rewardVideoAd = null
                manager.preloadedRewardAd = null
            }
        }
        val debugInfo = manager.buildDebugInfo(request)
        // Error 40006 gets a single retry
        if (code == 40006 && retryCount < 1) {
            AdSdkState.appendDebug("激励视频40006延迟重试: $debugInfo")
            // The retry runs in manager.scope outside the lock. The original callback goes along
            // with it, which is why this path returns without notifying it.
            manager.scope.launch {
                manager.retryRewardLoad(
                    callback,
                    codeId,
                    request,
                    position,
                    request.adSlotUserData,
                    preload,
                    retryCount + 1
                )
            }
            return
        }
        AdSdkState.appendDebug("激励视频加载失败详细: $debugInfo")
        val flowType = request.flowType ?: 0
        val adPosition = request.adPosition ?: ""
        val taskKey = request.pairContext?.rewardTaskKey ?: ""
        val pairId = request.pairContext?.rewardPairId ?: ""
        AdSdkState.appendDebug(
            buildString {
                append("preload_fail ")
                append("sdk=gromore adType=rewarded ")
                append("isPreload=${request.isPreload}, codeId=$codeId, sid=$sessionId, ")
                append("code=$code, msg=$msg, flowType=$flowType, adPosition=$adPosition, ")
                append("rewardTaskKey=$taskKey, rewardPairId=$pairId")
            }
        )
        // The failure report carries the SDK code, the message and the buildDebugInfo text.
        manager.reportAdEvent(AdType.REWARDED, AdEvent.LOAD_FAIL, sessionId, "code=$code, msg=$msg, $debugInfo")
        callback?.onFail(code, msg)
        manager.takePendingCallbacks(codeId).forEach { it.onFail(code, msg) }
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        // Cache success is reported only while some manager structure still refers to this
        // session. This is a wider check than the hasRewardCode guard used by the load callbacks.
        if (manager.sidByType[AdType.REWARDED] == sessionId ||
            manager.activeRewardSid == sessionId ||
            manager.preloadCache.values.any { it.session.sid == sessionId } ||
            manager.readyRewardEntries.containsKey(sessionId)
        ) {
            manager.reportAdEvent(AdType.REWARDED, AdEvent.CACHE_SUCCESS, sessionId)
        }
    }

    /**
     * This overload, which receives no ad, does nothing; only the variant above reports cache
     * success.
     */
    override fun onRewardVideoCached() {}
}
