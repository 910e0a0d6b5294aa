package com.app.feature.novel

/** A row of a book's catalog: a chapter group ([CatalogGroup]) or a chapter ([CatalogChapter]). */
sealed interface CatalogEntry {
    val key: String
}

/** A chapter row; lockedReadMode marks a chapter the current read mode cannot open yet. */
data class CatalogChapter(
    val chapter: NovelChapter,
    val lockedReadMode: Boolean,
) : CatalogEntry {
    override val key: String get() = chapter.id
}
