/*
 * Fetches rewarded-video placement data within 10 seconds and picks one code id. When both the
 * server flag and the local pref allow auto-loading, it either records an already cached ad as
 * pending or starts an SDK preload. It shares state with MainActivity: pendingCodeId is set on a
 * cache hit, and preloading is set before the preload and cleared on any thrown exception.
 * SdkReadyBlock receives the code id and reason so it can handle the preload result.
 */
package ad.callback

import app.ads2.AdType2
import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// Builds the message only; nothing is written out.
private fun log(message: String) {}

class RewardedPreloadJob(
    private val reason: String,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            log("主入口激励视频开始请求广告位: reason=$reason, ${activity.traceInfo(null)}")
            // A null result covers the 10 000 ms timeout; the log treats it as a failure or
            // timeout and stops here.
            val result = withTimeoutOrNull(10_000L, RewardedRequestJob(activity))
            if (result == null) {
                log(
                    "主入口激励视频广告位请求失败或超时: reason=$reason, timeout=${10_000L}ms, ${activity.traceInfo(null)}"
                )
                return
            }
            val data = result
            val autoLoadAdv = data.autoLoadAdv
            val placementCount = data.placements?.size ?: 0
            val firstCodeId = data.placements?.firstOrNull()?.placementId.orEmpty()
            val sceneCodeId = data.scene?.placementId.orEmpty()
            log(
                "主入口激励视频广告位返回: reason=$reason, autoLoadAdv=$autoLoadAdv, placements=$placementCount, firstCodeId=$firstCodeId, sceneCodeId=$sceneCodeId, ${activity.traceInfo(null)}"
            )
            // Both flags must equal the string "1". The pref value is trimmed first, so " 1 "
            // passes but "true" does not.
            if (data.autoLoadAdv == "1" && activity.prefs.loadFlag().trim() == "1") {
                // The first placement's id wins unless it is blank; then the scene id is used. For
                // example, a first id "" with scene "s1" yields "s1".
                val codeId = data.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: data.scene?.placementId
                if (codeId.isNullOrBlank()) {
                    log(
                        "主入口激励视频广告位为空: reason=$reason, placements=${data.placements?.size ?: 0}, sceneCodeId=${data.scene?.placementId ?: ""}, ${activity.traceInfo(null)}"
                    )
                    return
                }
                if (
                    activity.gromoreManager().isCached(
                        type = AdType2.REWARDED,
                        codeId = codeId,
                    )
                ) {
                    // A cached ad needs no new load, so only the code id is recorded and the
                    // preloading flag is left untouched.
                    activity.pendingCodeId = codeId
                    log(
                        "主入口激励视频已有可用缓存: codeId=$codeId reason=$reason, ${activity.traceInfo(codeId)}"
                    )
                    return
                }
                val userId = activity.prefs.userId()
                // The flag is set before preloadAd, so an exception thrown by the call is caught
                // below, where the flag is reset.
                activity.preloading = true
                log(
                    "主入口激励视频开始预加载SDK广告: codeId=$codeId userId=$userId reason=$reason, ${activity.traceInfo(codeId)}"
                )
                activity.gromoreManager().preloadAd(
                    codeId = codeId,
                    userId = userId,
                    isReady = SdkReadyBlock(activity, codeId, reason),
                    isVolume = true,
                    activity = activity,
                )
            } else {
                log(
                    "主入口激励视频预加载跳过: 服务端或本地关闭 autoLoadAdv, placement=${data.autoLoadAdv}, prefs=${activity.prefs.loadFlag()}, reason=$reason, ${activity.traceInfo(null)}"
                )
            }
        } catch (e: CancellationException) {
            // The flag is cleared and the exception rethrown, so coroutine cancellation still
            // propagates.
            activity.preloading = false
            throw e
        } catch (e: Exception) {
            activity.preloading = false
            log(
                "主入口激励视频预加载异常: reason=$reason, error=${e.message}, ${activity.traceInfo(null)}"
            )
        }
    }
}
