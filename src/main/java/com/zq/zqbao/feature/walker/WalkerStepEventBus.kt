package com.zq.zqbao.feature.walker

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Today's relative step count of one step type, as the tracking service last read it. */
data class WalkerStepCountEvent(val type: String, val steps: Long, val source: String, val stepDate: String?)

/** Carries the tracking service's step counts to the walker page; the latest one is replayed. */
object WalkerStepEventBus {
    private val flow = MutableSharedFlow<WalkerStepCountEvent>(replay = 1, extraBufferCapacity = 16)
    val events: SharedFlow<WalkerStepCountEvent> = flow.asSharedFlow()

    fun publish(event: WalkerStepCountEvent) {
        flow.tryEmit(event)
    }
}
