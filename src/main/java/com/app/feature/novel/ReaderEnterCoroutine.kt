/*
 * Enters the reader for a book by first starting a banner preload on the IO dispatcher. It then
 * resumes the current session if it belongs to the same book and has not ended; otherwise it ends
 * any open session and starts a new one with its own heartbeat job. readingSession and readingJob
 * hold the shared state that later calls rely on.
 */
package com.app.feature.novel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

fun NovelViewModel.readerEnterCoroutine(coroutine: CoroutineScope, book: BookItem, chapterIndex: Int, keepNovelTimeout: Boolean, positionIx: Int) {
    // With keepNovelTimeout set, the reader starts at offset 0; otherwise positionIx, for example
    // 340, is used as given.
    val startOffset = if (keepNovelTimeout) 0 else positionIx
    val mode = book.rewardMode
    val modeName = mode.name.lowercase(Locale.ROOT)
    viewModelScope.launch(Dispatchers.IO) {
        loadReaderBanner("reader_enter_" + modeName)
    }
    val session = readingSession
    // dedup
    if (session != null && session.bookId == book.bookId && !session.isEnded) {
        val bookId = book.bookId
        resumeReading(chapterIndex, startOffset, bookId)
        if (!session.isTimerRunning) {
            setTimerRunning(true)
        }
    } else {
        if (session != null && !session.isEnded) {
            endReadingSession(session.chapterIndex, session.chapterOffset, session.bookId, "switch_book")
        }
        val now = System.currentTimeMillis()
        val sessionId = UUID.randomUUID().toString()
        // A negative chapterIndex or offset is clamped to 0, and now fills both timestamp fields.
        val newSession = ReadingSession(sessionId, book.bookId, book.remoteId, now, if (chapterIndex >= 0) chapterIndex else 0, if (startOffset >= 0) startOffset else 0, now)
        readingSession = newSession
        // Log message; only the text is built.
        "小说阅读金币逻辑: bookId=" + book.remoteId + ", mode=" + mode +
            ", chapterReward=" + book.chapterReward + ", minuteReward=" + book.minuteReward +
            ", 开启阅读时长WebSocket会话"
        sendReadingEvent("novel.reading.start", newSession, now, null)
        // The old heartbeat is cancelled before the new one is launched, so only one heartbeat job
        // runs at a time.
        val previousJob = readingJob
        if (previousJob != null) {
            previousJob.cancel(null)
        }
        readingJob = null
        readingJob = viewModelScope.launch {
            runReadSessionHeartbeat(sessionId)
        }
    }
    // Log message; only the text is built.
    "阅读广告展示前同步缓存: reason=reader_enter, bannerReady=" + isBannerReady("reader_enter") + ", feedReady=" + isFeedReady("reader_enter")
}
