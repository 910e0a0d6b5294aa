/*
 * Links a reward task key with an optional pair id for reports.
 */
package app.ads2

data class RewardPairContext(
    val rewardPairId: String?,
    val rewardTaskKey: String
)
