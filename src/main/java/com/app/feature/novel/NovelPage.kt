package com.app.feature.novel

/** The novel module's bottom pages: the store home and the bookshelf. */
enum class NovelPage { Home, Bookshelf }
