/*
 * Reports an SDK-ready timeout as LOAD_FAIL, reusing the waiting sid when there is one, and fails
 * the callback with code -1001.
 */
package app.ads2

import kotlin.jvm.internal.Ref

internal suspend fun sdkTimeoutCoroutine(
    adType: AdType,
    manager: GromoreAdManager,
    sdkMessageRef: Ref.ObjectRef<String?>,
    callback: AdCallback?
) {
    // The 10000ms in this message is fixed text, not a measured value.
    AdSdkState.appendDebug("GroMore SDK 初始化超时: type=${adType.code}, timeout=10000ms")
    // The ref is empty only when the SDK was already ready before the wait, so a new sid is made
    // for the report.
    manager.reportAdEvent(
        adType,
        AdEvent.LOAD_FAIL,
        sdkMessageRef.element ?: manager.newAdSid(adType),
        "sdk_ready_timeout"
    )
    callback?.onFail(-1001, "GroMore SDK 初始化超时")
}
