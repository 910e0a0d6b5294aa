package com.app.feature.novel

import androidx.compose.foundation.ScrollState

/**
 * Scrolls the given [ScrollState] back to the top.
 */
internal class ScrollToTopJob(private val scrollState: ScrollState) {

    /**
     * Jumps to offset 0 without animation, suspending until done.
     */
    suspend fun invoke() {
        scrollState.scrollTo(0)
    }
}
