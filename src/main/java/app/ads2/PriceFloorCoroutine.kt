/*
 * Runs in three steps: read the stored price limit, pick the capped price, then pass it to
 * resolveSuspendPrice and show the overlay action for this session id.
 */
package app.ads2

import android.app.Activity
import app.prefs.ReadPriceLimitCoroutine
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** Cap the reward price by the stored limit, resolve it and show the overlay on the main thread when positive. */
class PriceFloorCoroutine(
        val adController: GromoreAdManager,
        val priceValue: Double,
        val source: RewardShowContext,
        val activity: Activity,
        val sid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The limit is read by blocking on a separate coroutine, and the result is cast to Number.
        val embeddedPriceFloor =
                (runBlocking(EmptyCoroutineContext, ReadPriceLimitCoroutine(adController.prefs)) as Number)
                        .toDouble()
        // A limit applies only when it is positive and lower than the price: a limit of 5.0 with a
        // price of 8.0 gives 5.0, while a limit of 0.0 or a price of 3.0 leaves the price
        // unchanged.
        val effectivePrice =
                if (embeddedPriceFloor > 0.0 && priceValue > embeddedPriceFloor) {
                    embeddedPriceFloor
                } else {
                    priceValue
                }
        val delayedPrice = adController.resolveSuspendPrice(effectivePrice, source)
        // A resolved price of zero or less shows no overlay.
        if (delayedPrice <= 0.0) return
        withContext(Dispatchers.Main) { RewardOverlayAction(activity, delayedPrice, sid, null).invokeSuspend(Unit) }
    }
}
