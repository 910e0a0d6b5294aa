/*
 * Holds the fetched placement, its code id and whether the rewarded ad loaded.
 */
package app.ads2

import com.zq.zqbao.data.remote.model.AdPlacementData

data class RewardPreloadResult(
    val placement: AdPlacementData?,
    val codeId: String?,
    val loaded: Boolean
)
