/*
 * One page of chapters. The total and totalPages values may be null.
 */
package com.app.feature.novel

data class NovelChapterPage(
    val chapters: ArrayList<NovelChapter>,
    val page: Int,
    val pageSize: Int,
    val total: Int?,
    val totalPages: Int?,
    val hasMore: Boolean = false,
) {
}
