/*
 * Holds the eCPM, network name and slot id reported for one ad.
 */
package app.ads2

data class AdMediaInfo(
    val ecpm: Double = 0.0,
    val adnName: String? = null,
    val slotId: String? = null
)
