package com.app.feature.novel

/**
 * One reading session of one book, from entering the reader to leaving it. The ViewModel moves
 * its position, pauses and resumes it, and reports start/heartbeat/pause/resume/exit over the
 * websocket under [sessionId].
 */
class ReadSession(
    val sessionId: String,
    val bookId: String,
    val remoteBookId: Long?,
    val startedAt: Long,
    var chapterIndex: Int,
    var pageIndex: Int,
) {
    var active: Boolean = true
    var ended: Boolean = false
    var lastHeartbeatAt: Long = startedAt
    var pausedAt: Long? = null
    var pausedDurationMs: Long = 0L
    var pauseCount: Int = 0

    /** The reader entry's form: [lastHeartbeatAt] given at the start. */
    constructor(sessionId: String, bookId: String, remoteBookId: Long?, startedAt: Long, chapterIndex: Int, pageIndex: Int, lastHeartbeatAt: Long) :
        this(sessionId, bookId, remoteBookId, startedAt, chapterIndex, pageIndex) {
        this.lastHeartbeatAt = lastHeartbeatAt
    }

    val key: String get() = sessionId
    val chapterOffset: Int get() = pageIndex
    val isEnded: Boolean get() = ended
    val isClosed: Boolean get() = ended
    val isTimerRunning: Boolean get() = active
    val isReading: Boolean get() = active
}
