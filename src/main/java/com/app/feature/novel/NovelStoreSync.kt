/*
 * Runs the shared list effect under the "novel_store" key with the given titles, float value and
 * click callback, but only when showBody is true.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope

internal class NovelStoreSync(
    private val showBody: Boolean,
    private val showTitle: List<String>,
    private val showMoreButton: Float,
    private val onItemClick: (Any?, Any?, Any?) -> Unit
) {
    suspend operator fun invoke(showAllItems: CoroutineScope) {
        if (!showBody) return
        runListEffect("novel_store", showTitle, showMoreButton, onItemClick)
    }
}
