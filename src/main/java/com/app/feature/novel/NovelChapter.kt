/*
 * One chapter of a book: text, number, remote id, VIP and price data, and whether its content has
 * been loaded.
 */
package com.app.feature.novel

data class NovelChapter(
    val title: String,
    val content: String,
    val id: String,
    val remoteId: Long?,
    val chapterNo: Int,
    val canRead: Boolean,
    val isVip: Boolean,
    val price: Int,
    val isContentLoaded: Boolean,

    ) {
    /** The catalogue's name for the chapter's title. */
    val name: String get() = title

    /**
     * Builds a catalogue-only chapter with placeholder text. It is readable, non-VIP, free, and
     * has isContentLoaded set to false.
     */
    constructor(title: String, id: String, remoteId: Long?, chapterNo: Int) : this(
        title = title,
        content = "章节正文加载中…",
        id = id,
        remoteId = remoteId,
        chapterNo = chapterNo,
        canRead = true,
        isVip = false,
        price = 0,
        isContentLoaded = false,
    )
}
