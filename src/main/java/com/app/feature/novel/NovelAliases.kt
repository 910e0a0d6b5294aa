package com.app.feature.novel

/** One book of the store, shelf or history; the ViewModel calls it NovelBook. */
typealias NovelBook = BookItem

/** The repository's name for a chapter of a book. */
typealias ChapterItem = NovelChapter

/** The ViewModel's name for a category of the home's category sheet. */
typealias NovelCategory = NovelCategoryItem

/** The ViewModel's name for a saved chapter-and-page position. */
typealias ReadingProgress = ReadProgress

/** The repository's name for one ranking list with its title. */
typealias NovelRankingListData = NovelRankingData

/** The reader's name for the reading session. */
typealias ReadingSession = ReadSession

/** The ranking meta's name for one ranking type. */
typealias RankingType = NovelRankingTypeItem

/** The ranking meta's name for one category. */
typealias RankingCategory = NovelCategoryItem

/** The reader's names for the orientation and brightness restores of its screen-lock effect. */
typealias OrientationRestoreResult = OrientationRestoreEffect
typealias BrightnessRestoreResult = BrightnessRestoreEffect

/** The progress panel's name for the reader settings it draws with. */
typealias ReaderSettingsState = ReaderSettings

/** The catalogue preview's name for a chapter of the table of contents. */
typealias TocItem = NovelChapter
