/*
 * Carries the inputs of one rewarded-ad load, including whether it is a preload.
 */
package app.ads2

data class RewardLoadSession(
    val sid: String,
    val codeId: String,
    val userId: Int,
    val adSlotUserData: String,
    val pairContext: RewardPairContext?,
    val flowType: Int?,
    val adPosition: String?,
    val isPreload: Boolean
)
