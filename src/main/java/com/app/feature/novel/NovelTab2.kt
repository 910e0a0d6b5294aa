package com.app.feature.novel

/** The bookshelf page's two lists; [title] is the tab's name in events. */
enum class NovelTab2(@JvmField val title: String) { Shelf("书架"), History("浏览历史") }
