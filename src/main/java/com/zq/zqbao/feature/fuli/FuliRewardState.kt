package com.zq.zqbao.feature.fuli

import androidx.lifecycle.ViewModel
import config.AdConfig
import tracking.EventTracker

/**
 * View model behind the earn tab's reward dialog (DialogScreen.RewardDialog takes it), built by the
 * graph from the welfare manager, the settings store and the tracker.
 */
class FuliRewardState(
    private val welfareManager: WelfareManager,
    private val prefs: AdConfig,
    private val eventTracker: EventTracker,
) : ViewModel()
