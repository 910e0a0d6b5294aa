/*
 * Immutable ad flow snapshot; updatedAt defaults to its creation time in epoch milliseconds.
 */
package app.ads2

data class FlowContext(
    val flowType: Int,
    val adType: String,
    val adPosition: String,
    val placementId: String? = null,
    val adSlotUserData: String? = null,
    val updatedAt: Long = System.currentTimeMillis()
)
