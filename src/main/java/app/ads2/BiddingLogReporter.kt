/*
 * Sends a bidding log for one ad event unless the stored bidding-log switch reads "0". The request
 * carries the ad id, the trace id, the reward pair ids and a timestamp formatted by the manager.
 * Failures are logged and not rethrown.
 */
package app.ads2

import android.util.Log
import com.zq.zqbao.data.remote.api.AdBiddingLogRequest
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * 广告竞价日志上报。
 */
internal class BiddingLogReporter(
    private val manager: GromoreAdManager,
    private val type: AdEvent,
    private val format: AdType2,
    private val priceInfo: RewardPairContext?,
    private val bidName: String?,
    private val adId: String?,
    private val traceId: String?
) {
    suspend fun report() {
        // 配置值为 "0" 时跳过上报
        if (runBlocking(EmptyCoroutineContext) { manager.prefs.getBiddingLogSwitch() } == "0") return
        try {
            // The event type is sent as the enum ordinal, so reordering AdEvent constants changes
            // the number sent. A null bidName becomes the format code and event code joined by an
            // underscore, e.g. "X" and "Y" give "X_Y".
            val request = AdBiddingLogRequest(
                adid = adId,
                type = type.ordinal,
                adType = format.code,
                aprId = traceId,
                aprAid = priceInfo?.rewardPairId,
                srcKey = priceInfo?.rewardTaskKey,
                codeName = bidName ?: "${format.code}_${type.code}",
                datetime = manager.dateFormat.format(Date())
            )
            manager.apiService.reportAdBiddingLog(request)
        } catch (e: Exception) {
            Log.e(GromoreAdManager.TAG, "状态上报失败: ${e.message}")
        }
    }
}
