/*
 * Creates the initial string state for one search selector, chosen by preload. A value of 0 gives
 * the ranking kind name and 1 the filter kind name; any other value gives the selected id, with a
 * null id becoming "0".
 */
package com.app.feature.novel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

class NovelStateInitializer2(
    private val byValue: SearchState,
    private val preload: Int
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return when (preload) {
            0 -> mutableStateOf(value = byValue.rankingKind.name)
            1 -> mutableStateOf(value = byValue.filterKind.name)
            else -> mutableStateOf(value = (byValue.selectedId ?: 0L).toString())
        }
    }
}
