package com.zq.zqbao.data.remote.model

/** One feedback category: its key (sent back with the ticket) and its title. */
data class FeedbackCategoryOption(
    val key: String? = null,
    val name: String? = null,
)
