package com.app.feature.novel

/** Which list a book's more-sheet was opened from. */
enum class BookshelfSource {
    Bookshelf,
    History,
}
