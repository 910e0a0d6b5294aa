package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The novel screen's lifecycle observer: on resume it stamps [resumedAt] with the current time and
 * lets the reading session run again; on pause it pauses the session (no-op without one).
 */
class ScreenLifecycleObserver(
    private val viewModel: NovelViewModel,
    private val resumedAt: MutableState<Long>,
    @JvmField val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumedAt.value = System.currentTimeMillis()
                viewModel.setTimerRunning(true)
            }
            Lifecycle.Event.ON_PAUSE -> viewModel.setTimerRunning(false)
            else -> Unit
        }
    }
}

/** SwitchLambda's name for [ScreenLifecycleObserver]. */
typealias NovelLifecycleObserver = ScreenLifecycleObserver
