package com.zq.zqbao.data.remote.model

/** One of the user's feedback tickets as the list shows it; status 0 is unhandled. */
data class MyFeedbackItem(
    val id: Long = 0L,
    val categoryName: String? = null,
    val status: Int = 0,
    val statusText: String? = null,
    val updatedAt: String? = null,
    val canSupplement: Boolean = false,
    /** The ticket's texts (the report, then each supplement) and its images. */
    val content: List<String> = emptyList(),
    val images: List<String> = emptyList(),
)
