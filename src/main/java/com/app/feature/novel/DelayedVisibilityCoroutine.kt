/*
 * Waits 500 ms, then sets the state to visible; cancelling the coroutine during the wait leaves
 * the state unchanged.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedVisibilityCoroutine(
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke(): Unit {
        delay(500L)
        visibleState.value = true
    }
}
