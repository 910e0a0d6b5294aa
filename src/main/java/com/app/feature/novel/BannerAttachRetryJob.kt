/*
 * Suspending job that asks the callback in childCountHolder to render a banner into the container,
 * up to four times. It stops as soon as the container has a child, and calls onGiveUp if none ever
 * appears.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay

class BannerAttachRetryJob(
    private val enabled: Boolean,
    private val token: Long,
    private val onGiveUp: () -> Unit,
    private val containerState: MutableState<FrameLayout?>,
    private val visibleState: MutableState<Boolean>,
    private val sizeHolder: MutableState<IntSize>,
    private val childCountHolder: State<(FrameLayout) -> Unit>
) {

    suspend operator fun invoke() {
        // A null container, a hidden banner, a non-positive width or height, or enabled being
        // false each end the job without calling onGiveUp.
        val container = containerState.value ?: return
        if (!visibleState.value) return
        val size = sizeHolder.value
        if (size.width <= 0 || size.height <= 0 || !enabled) return
        val maxAttempts = 4
        // Ask for the banner to render, then wait for a child view to show up in the container.
        for (attempt in 0 until maxAttempts) {
            // A container detached from its window also ends the job quietly, with no onGiveUp.
            if (!container.isAttachedToWindow) return
            val currentSize = sizeHolder.value
            val childCount = container.childCount
            "阅读页Banner请求展示: token=$token, attempt=${attempt + 1}, size=${currentSize.width}x${currentSize.height}, childCount=$childCount"
            childCountHolder.value(container)
            // Four waits of 450 ms give the banner about 1.8 s in total before the job gives up.
            delay(450L)
            if (container.childCount > 0) {
                "阅读页Banner已挂载: token=$token, attempt=${attempt + 1}, childCount=${container.childCount}"
                return
            }
        }
        "阅读页Banner多次请求后仍无子View: token=$token"
        onGiveUp.invoke()
    }
}
