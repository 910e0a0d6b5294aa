/*
 * Passes loaded placement data to the callbacks, doing nothing when they are null.
 */
package app.ads2

import app.request.Callbacks
import com.zq.zqbao.data.remote.model.AdPlacementData

fun deliverPlacement(callbacks: Callbacks?, data: AdPlacementData) {
    callbacks?.onResult(data)
}
