package com.app.feature.novel

/** The store's ranking lists; the repository sends each as its server code (RECOMMEND, HOT_READ, ...). */
enum class NovelRankingKind { Recommend, Hot, New, Finished, Original, Search, Score }

/** The ViewModel's name for [NovelRankingKind]. */
typealias RankingKind = NovelRankingKind
