/*
 * ViewModel that reads prefs.value once at construction, blocking the calling thread; the exposed
 * flow never changes after that.
 */
package com.zq.zqbao.feature.caipumine

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import config.AdConfig

class PrefsStateViewModel(
    @JvmField val prefs: AdConfig
) : ViewModel() {

    @JvmField val cachedValueState = MutableStateFlow(runBlocking { prefs.value })
    val cachedValue: StateFlow<String?> = cachedValueState.asStateFlow()
}
