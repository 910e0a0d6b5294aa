package com.app.feature.novel

/** The feed ad shown after one chapter: loading, visible, and the token of the load that filled it. */
data class ChapterFeedAdState(
    val isLoading: Boolean = false,
    val visible: Boolean = false,
    val showToken: Long = 0L,
)

/** The chapter feed ads by chapter key. */
data class ChapterFeedAdsState(
    val ads: Map<String, ChapterFeedAdState>,
)
