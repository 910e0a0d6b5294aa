/*
 * Runs one watch-an-ad flow for the spin feature: it raises the spin loading flag, registers a
 * rewarded slot under a fresh scene id, and hands the show and load blocks to the ad flow
 * controller. Afterwards it always resets the flags and removes the slot.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.ads2.AdFormat
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.jvm.internal.Ref

class SpinWatchAdJob(
    private val viewModel: FuliViewModel,
    private val activity: Activity,
) {

    suspend fun run() {
        viewModel.spinLoadingState.value = true
        // The 14-character prefix plus a 32-character UUID without dashes gives 46 characters, so
        // take(64) keeps the whole id.
        val sceneId =
            ("spin_watch_ad_" + UUID.randomUUID().toString().replace("-", "")).take(64)
        // Shared with the load block, which fills it in once an ad unit is known
        val adUnitId = Ref.ObjectRef<String>()
        // Starts blank so that cleanup is skipped if no ad unit was recorded.
        adUnitId.element = ""
        try {
            viewModel.adConfig.awaitSdkConfig(107)
            viewModel.gromoreAdManager.setAdSlot(AdFormat.REWARDED, sceneId, "spin_watch_ad")
            val showAd = SpinWatchAdShowBlock(viewModel)
            val requestAd = SpinWatchAdLoadBlock(
                showAd,
                sceneId,
                viewModel,
                activity,
                adUnitId,
            )
            viewModel.adFlowController.loadAdWithDefaults(
                activity,
                107,
                "spin_watch_ad",
                sceneId,
                showAd,
                requestAd,
            )
        } finally {
            viewModel.spinLoadingState.value = false
            viewModel.gromoreAdManager.adSlotByType.remove(AdFormat.REWARDED)
            if (!adUnitId.element.isBlank()) {
                // Launched in viewModelScope as its own coroutine, so cleanup is not tied to this
                // job's completion or cancellation.
                viewModel.viewModelScope.launch {
                    SpinWatchAdCleanupBlock(viewModel, adUnitId).run()
                }
            }
            viewModel.loadingState.value = false
        }
    }
}
