package com.zq.zqbao.data.remote.model

/** Body of a supplement to an open feedback ticket. */
data class FeedbackSupplementRequest(
    val feedbackId: Long,
    val content: String,
    val images: List<String>,
)
