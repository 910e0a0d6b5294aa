package com.zq.zqbao.data.remote.model

/** data of a feedback submit or supplement: the ticket id and the text to toast. */
data class FeedbackSubmitResponse(
    val id: Long? = null,
    val toast: String = "",
)
