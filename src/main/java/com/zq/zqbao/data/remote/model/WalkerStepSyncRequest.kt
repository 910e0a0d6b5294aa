package com.zq.zqbao.data.remote.model

/** A walker step sync sent over the socket; the server's walker.steps.sync.ack/error echoes requestId. */
data class WalkerStepSyncRequest(
    val requestId: String,
    val steps: Long = 0L,
    val source: String? = null,
    val stepDate: String? = null,
    val forceSync: Boolean = false,
)
