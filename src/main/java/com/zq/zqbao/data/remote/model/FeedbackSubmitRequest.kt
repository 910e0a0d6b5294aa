package com.zq.zqbao.data.remote.model

/** Body of the feedback submit; images are URLs the upload returned. */
data class FeedbackSubmitRequest(
    val title: String,
    val content: String,
    val contact: String?,
    val images: List<String>,
)
