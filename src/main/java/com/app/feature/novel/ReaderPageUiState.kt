/*
 * One reader page: indexes, title, content, chapter-end flag, ad flag defaulting false.
 */
package com.app.feature.novel

internal data class ReaderPageUiState(
    val chapterIndex: Int,
    val pageIndex: Int,
    val title: String,
    val content: String,
    val isChapterEnd: Boolean,
    val isAdPage: Boolean = false,
)
