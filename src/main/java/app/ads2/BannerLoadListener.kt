/*
 * Handles the result of one banner load request. A result from a request that a newer one has
 * replaced is dropped, or its ad destroyed. One specific error code is retried in the background
 * while retry is below 2, and a successful load replaces the manager's banner state and hands the
 * ad to rendering. A result counts as current only while manager.requestCounter still equals
 * requestId, so the manager must change that counter whenever a newer request starts.
 */
package app.ads2

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlinx.coroutines.launch

class BannerLoadListener(
    private val manager: GromoreAdManager,
    private val requestId: Long,
    private val codeId: String,
    private val slotId: String,
    private val callback: FeedLoadCallback,
    private val retry: Int,
    private val width: Float,
    private val activity: Activity,
) : TTAdNative.NativeExpressAdListener {
    override fun onError(
        code: Int,
        msg: String?,
    ) {
        // A newer request has replaced this one, so its error is dropped without reporting or
        // calling back.
        if (manager.requestCounter.get() != requestId) {
            return
        }
        // This code is not reported as a LOAD_FAIL event; it is retried quietly instead.
        if (code == 10089) {
            if (retry < 2) {
                val nextRetry = retry + 1
                "Banner 配置未加载完成，静默等待重试: codeId=$slotId, width=$width, height=50.0, retry=$nextRetry/2, delay=2500ms"
                // With retry 0 or 1 the reload is scheduled on the manager's scope; the current
                // retry is passed as is because retryBannerLoad adds one itself.
                manager.scope.launch {
                    retryBannerLoad(
                        manager = manager,
                        width = width,
                        retry = retry,
                        requestId = requestId,
                        codeId = slotId,
                        callback = callback,
                        activity = activity,
                    )
                }
                return
            }
            "Banner 配置长时间未加载完成，静默结束本次加载: codeId=$slotId, width=$width, height=50.0, retry=$retry/2, msg=$msg"
            // Once retry reaches 2 the caller is told of the failure, still without a LOAD_FAIL
            // report.
            callback.onFail(code, msg ?: "Banner 配置未加载完成")
            return
        }
        val errorMsg = "code=$code, msg=$msg"
        manager.reportAdEvent(AdType.BANNER, AdEvent.LOAD_FAIL, codeId, errorMsg)
        callback.onFail(code, msg ?: "Banner 加载失败")
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // Only the first ad is used; when the request is stale it is destroyed rather than kept.
        val ad = ads?.firstOrNull()
        if (manager.requestCounter.get() != requestId) {
            ad?.destroy()
            return
        }
        if (ad == null) {
            manager.reportAdEvent(AdType.BANNER, AdEvent.LOAD_FAIL, codeId, "广告列表为空")
            callback.onFail(-1, "Banner 广告列表为空")
            return
        }
        // The old view, host and show callback are cleared before the new ad is stored, so state
        // from an earlier banner is not paired with this one.
        manager.bannerView = null
        manager.bannerHost = null
        manager.bannerShowCallback = null
        manager.bannerAd = ad
        manager.reportAdEvent(AdType.BANNER, AdEvent.LOAD_SUCCESS, codeId)
        manager.markReady(AdType.BANNER, slotId)
        manager.renderBanner(ad, codeId, callback)
    }
}
