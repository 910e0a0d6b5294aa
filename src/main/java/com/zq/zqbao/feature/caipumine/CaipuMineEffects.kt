package com.zq.zqbao.feature.caipumine

import androidx.lifecycle.ViewModel
import config.AdConfig

/**
 * View model of the mine page's effects, registered in the graph's view model map (its key is
 * CaipuMineEffects). No screen of the sources reads a member of it yet.
 */
class CaipuMineEffects(private val prefs: AdConfig) : ViewModel()
