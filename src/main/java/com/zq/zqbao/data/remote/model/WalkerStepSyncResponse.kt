package com.zq.zqbao.data.remote.model

/** The server's answer to a step sync: today's steps it now holds for the user. */
data class WalkerStepSyncResponse(
    val success: Boolean = false,
    val message: String? = null,
    val daily: Daily? = null,
    val snapshot: Snapshot? = null,
) {
    /** The day's record: the steps of the selected source the server keeps. */
    data class Daily(val date: String? = null, val selectedSteps: Long = 0L)

    /** The reading as the server received it. */
    data class Snapshot(val steps: Long = 0L, val source: String? = null)
}
