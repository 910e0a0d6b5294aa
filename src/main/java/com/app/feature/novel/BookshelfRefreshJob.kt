/*
 * When apiConfigured is false it returns without doing anything. Otherwise its other arguments go
 * unchanged to showEachWithDelay, after "novel_bookshelf".
 */
package com.app.feature.novel

/**
 * apiConfigured 为 true 时，以 "novel_bookshelf" 调用 showEachWithDelay
 */
internal suspend fun BookshelfRefreshJob(
    apiConfigured: Boolean,
    onRefresh: List<Long>,
    bookBagBookIds: Float,
    onPartialResult: (Any?, Any?, Any?) -> Unit,
) {
    if (apiConfigured) showEachWithDelay(
        "novel_bookshelf",
        onRefresh,
        bookBagBookIds,
        onPartialResult,
    )
}
