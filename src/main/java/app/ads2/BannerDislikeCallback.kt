/*
 * Handles the SDK's dislike dialog for a banner: selecting any reason reports a CLOSE event under
 * the banner's session id, destroys the banner, then runs the close-callback action on the main
 * thread, while showing or cancelling the dialog does nothing.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.app.feature.novel.BannerCloseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerDislikeCallback(
        val sid: String,
        val adController: GromoreAdManager,
        val listener: BannerCloseCallback
) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        adController.reportAdEvent(AdType.BANNER, AdEvent.CLOSE, sid = sid)
        adController.destroyBanner()
        adController.scope.launch(Dispatchers.Main) { NovelInvokeAction(listener, null).invokeSuspend(Unit) }
    }

    override fun onCancel() {
    }
}
