package com.zq.zqbao.data.remote.model

/** data of the feedback page config: the categories a ticket can be filed under. */
data class FeedbackPageResponse(
    val categories: List<FeedbackCategoryOption> = emptyList(),
)
