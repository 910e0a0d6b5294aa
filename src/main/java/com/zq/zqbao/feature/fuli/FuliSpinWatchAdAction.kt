/*
 * Fetches the rewarded ad placement for the spin watch-ad scene from the owner's ad config
 * repository, using fixed identifiers and no forced refresh; a null result is returned unchanged.
 */
package com.zq.zqbao.feature.fuli

import app.ads2.AdType
import com.zq.zqbao.data.remote.model.AdPlacementData

/**
 * Requests the rewarded ad placement for the spin "watch ad" action.
 */
internal class FuliSpinWatchAdAction(private val owner: FuliViewModel) {
    suspend fun run(): AdPlacementData? {
        return owner.adConfigRepository.launchAdWork(
            adType = AdType.REWARDED,
            sceneId = "spin_watch_ad",
            saveConfig = false,
            flowType = 107,
            fallbackPosition = "spin_watch_ad",
            adPosition = "spin_ad_reward"
        )
    }
}
