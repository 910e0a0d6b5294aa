/*
 * Waits for the ad SDK to become ready, then runs readyBlock on the main thread inside
 * waitForMinDisplay. If the SDK never becomes ready, it reports a timeout failure instead. A
 * LOAD_START event with a fresh sid is logged only when the SDK was not already ready at entry.
 */
package app.ads2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun sdkReadyLoadCoroutine(
    manager: GromoreAdManager,
    adType: AdType,
    codeId: String,
    readyBlock: () -> Unit,
    callback: AdCallback?
) {
    // Holds the sid logged while waiting, reused if the SDK times out
    val sdkMessageRef = Ref.ObjectRef<String?>()
    if (!AdSdkState.isReady()) {
        val sid = manager.newAdSid(adType)
        sdkMessageRef.element = sid
        manager.reportAdEvent(adType, AdEvent.LOAD_START, sid, "waiting_sdk_ready")
    }
    // A false result from awaitSdkReady is treated as the timeout case.
    if (manager.awaitSdkReady()) {
        manager.waitForMinDisplay(adType) {
            timeoutBlockCoroutine(readyBlock)
        }
    } else {
        // Main.immediate avoids a redispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            sdkTimeoutCoroutine(adType, manager, sdkMessageRef, callback)
        }
    }
}
