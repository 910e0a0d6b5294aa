package app.ads2

import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * TTAdSdk 初始化回调，更新广告 SDK 的初始化状态。
 */
class SdkInitCallback : TTAdSdk.Callback {

    override fun fail(code: Int, msg: String) {
        // On failure the init time is reset to 0, and waiters on initSignal receive false.
        AdSdkState.adsEnabled = false
        AdSdkState.initTimeMillis = 0L
        AdSdkState.initSignal.complete(false)
    }

    override fun success() {
        AdSdkState.adsEnabled = true
        AdSdkState.initTimeMillis = System.currentTimeMillis()
        AdSdkState.initSignal.complete(true)
    }
}
