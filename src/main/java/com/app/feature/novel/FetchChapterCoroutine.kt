/*
 * Wraps one chapter fetch as a suspend lambda; invoking it hands the stored index and URLs to the
 * view model.
 */
package com.app.feature.novel

/**
 * 抓取指定章节的正文。
 */
internal class FetchChapterCoroutine(
    private val viewModel: NovelViewModel,
    private val index: Int,
    private val bookUrl: String,
    private val chapterUrl: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchChapterContent(index, bookUrl, chapterUrl)
    }
}
