/*
 * Keeps a book and its BookshelfSource together as one immutable value.
 */
package com.app.feature.novel

data class BookshelfMoreSheetState(
    val book: BookItem,
    val source: BookshelfSource,
)
