package com.app.feature.novel

/** Which novel screen is shown on top of the tabs: the tabs themselves, a ranking, search, a book's detail or the reader. */
enum class NovelTab { Tabs, Ranking, Search, Detail, Reader }
