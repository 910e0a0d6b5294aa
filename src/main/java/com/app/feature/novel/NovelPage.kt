package com.app.feature.novel

/** The novel module's bottom pages: the store home and the bookshelf; [title] is the page name events carry. */
enum class NovelPage(val title: String) { Home("小说首页"), Bookshelf("小说书架") }
