/*
 * Builds one ad watch-info request and sends it through the manager's API service. The request
 * holds the placement, amount, rank, source, format, reward-pair ids and session id. The ad
 * position comes from the explicit ad id first. Failing that, it comes from flow or session
 * context depending on the format.
 */
package app.ads2

import android.util.Log
import com.zq.zqbao.data.remote.api.AdWatchInfoRequest
import kotlin.coroutines.cancellation.CancellationException

/**
 * 广告价值上报。
 */
internal class WatchInfoReporter(
    private val manager: GromoreAdManager,
    private val placementId: String,
    private val amount: Double,
    private val rank: Int?,
    private val adSource: String?,
    private val format: AdType2,
    private val adId: String?,
    private val adTypeInfo: FlowContext?,
    private val sourceInfo: RewardLoadSession?,
    private val priceInfo: RewardPairContext?,
    private val sessionId: String?,
    private val extra1: String?,
    private val extra2: String?,
    private val extra3: String?
) {
    /**
     * Any exception other than cancellation is logged and not rethrown.
     */
    suspend fun report() {
        try {
            // Arguments are positional, so their order must match AdWatchInfoRequest's
            // constructor. sessionId fills two consecutive slots, and 0.0, the two nulls and 0 are
            // fixed values.
            val request = AdWatchInfoRequest(
                placementId,
                0.0,
                amount,
                rank,
                adSource,
                format.code,
                resolveAdPosition(),
                priceInfo?.rewardPairId,
                priceInfo?.rewardTaskKey,
                sessionId,
                sessionId,
                null,
                null,
                0,
                extra1,
                extra2,
                extra3
            )
            manager.apiService.reportAdWatchInfo(request)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, since the generic catch below would
            // otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Log.e(GromoreAdManager.TAG, "价值上报失败: ${e.message}")
        }
    }

    /**
     * A non-blank adId always wins, whatever the format.
     */
    private fun resolveAdPosition(): String {
        // 优先使用传入的非空白广告位
        val explicit = adId
        if (explicit != null && !explicit.isBlank()) return explicit
        // For rewarded ads, a blank flow position becomes the format code without consulting the
        // session. A missing flow context or position falls to the session's position, returned
        // even if blank, and then to the format code.
        if (format == AdType2.REWARDED) {
            return adTypeInfo?.adPosition?.ifBlank { format.code }
                ?: sourceInfo?.adPosition
                ?: format.code
        }
        // Other formats ignore the session and use the flow position unless it is null or blank.
        val fallback = adTypeInfo?.adPosition
        return if (fallback.isNullOrBlank()) format.code else fallback
    }
}
