/*
 * Suspends the caller until the continuation handed to AdLoadCallback is resumed, and returns that
 * value; the ad load itself is started through GromoreAdManager.
 */
package ad.callback

import app.ads2.GromoreAdManager
import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun activityActionCoroutine(
    mainActivity: MainActivity,
    source: String,
    adType: String,
    state: AdSlotState,
): Any? {
    return suspendCancellableCoroutine<Any?> { cont ->
        GromoreAdManager.loadAd(
            mainActivity.adController(),
            source,
            AdLoadCallback(mainActivity, adType, state, source, cont),
            mainActivity,
            4
        )
    }
}
