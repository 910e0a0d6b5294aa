package com.app.feature.novel

/** The bookshelf page's two lists. */
enum class NovelTab2 { Shelf, History }
