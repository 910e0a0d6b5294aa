package com.zq.zqbao.data.remote.model

/** One message of a feedback ticket's thread: the ticket or a supplement, with its images. */
data class FeedbackThreadMessage(
    val content: String = "",
    val images: List<String> = emptyList(),
)
