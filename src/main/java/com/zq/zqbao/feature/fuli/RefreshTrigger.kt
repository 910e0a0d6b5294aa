package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Tells the welfare pages that the coin balance changed: each bump is a new version they reload on. */
object RefreshTrigger {
    private val version = MutableStateFlow(0)
    val balanceTriggerVersion: StateFlow<Int> = version.asStateFlow()

    fun bumpBalance() = version.update { it + 1 }
}
