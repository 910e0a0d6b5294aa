/*
 * Listens to one banner express ad and reports its click, show and render events through the
 * manager. On show it also reports eCPM details. On render success it stores the view, attaches it
 * to a waiting container if one is still alive, and notifies the load callback. Shared manager
 * state (bannerAd, renderedBannerAd, bannerView, bannerContainerRef) is only touched while it
 * still refers to this ad.
 */
package app.ads2

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Banner 广告渲染监听。
 */
internal class BannerAdListener(
    private val manager: GromoreAdManager,
    private val placementId: String,
    private val expressAd: TTNativeExpressAd,
    private val callback: AdLoadCallback
) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdClicked(view: View?, type: Int) {
        manager.reportAdEvent(
            adType = AdType2.BANNER,
            event = AdEvent.CLICK,
            sid = placementId
        )
    }

    override fun onAdShow(view: View?, type: Int) {
        manager.reportAdEvent(
            adType = AdType2.BANNER,
            event = AdEvent.SHOW_SUCCESS,
            sid = placementId
        )

        // The eCPM, network name and slot come from the ad's mediation manager. codeId is null
        // when no banner code id is registered in the map.
        val ecpmInfo = GromoreAdManager.ecpmInfoOf(expressAd.mediationManager)
        val codeId = manager.codeIdByType[AdType2.BANNER]
        manager.reportAdEventDetail(
            adType = AdType2.BANNER,
            sid = placementId,
            ecpm = ecpmInfo.ecpm,
            adnName = ecpmInfo.adnName,
            slotId = ecpmInfo.slotId,
            codeId = codeId
        )
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        // Stale ads are ignored. This proceeds only when this ad is both the manager's current
        // banner and its rendered banner, so a superseded load cannot overwrite the view or fire
        // the callback.
        if (manager.bannerAd !== expressAd || manager.renderedBannerAd !== expressAd) {
            return
        }
        manager.reportAdEvent(
            adType = AdType2.BANNER,
            event = AdEvent.RENDER_SUCCESS,
            sid = placementId
        )
        // The callback's view is preferred. When it is null, expressAdView is read, and any
        // exception from that read counts as no view.
        val actualView = view ?: runCatching { expressAd.expressAdView }.getOrNull()
        if (actualView != null) {
            manager.bannerView = actualView

            // 如果已有等待中的容器，挂载到容器中
            val container = manager.bannerContainerRef?.get()
            // The container is held by a weak reference. If it is gone, the view is only stored in
            // bannerView.
            if (container != null) {
                manager.attachBannerView(
                    container = container,
                    view = actualView,
                    source = "pre_render_success(container_waiting, render=${width}x${height})"
                )
            }

            val containerAvailable = (manager.bannerContainerRef?.get() != null)
            val msg = buildString {
                append("Banner 预渲染完成: render=${width}x${height}, ")
                append("hasContainer=$containerAvailable")
            }
            // Success is reported whether or not a container was waiting.
            callback.onSuccess()
        } else {
            val msg = "Banner 预渲染成功但未获取到View: render=${width}x${height}"
            // The failure uses code -1, and bannerView is left unchanged.
            callback.onFail(-1, "Banner 预渲染成功但未获取到View")
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        // Clears the rendered marker, view and waiting container only if they still belong to this ad.
        if (manager.renderedBannerAd === expressAd) {
            manager.renderedBannerAd = null
            manager.bannerView = null
            manager.bannerContainerRef = null
        }
        // The failure event and the callback fire even when the clearing above was skipped because
        // the state belongs to another ad.
        manager.reportAdEvent(
            adType = AdType2.BANNER,
            event = AdEvent.RENDER_FAIL,
            sid = placementId,
            message = "code=$code, msg=$msg"
        )
        callback.onFail(code, msg ?: "Banner 预渲染失败")
    }
}
