package com.zq.zqbao.feature.fuli

import com.google.gson.annotations.SerializedName

/**
 * A screenshot-review task's submission: the task, the uploaded screenshot's address, the review
 * status the server gives it (null before it is submitted) and whether a submit is on its way
 * (local only, not sent).
 */
data class AdSessionRecord(
    val id: Long = 0,
    val taskKey: String = "",
    val imageUrl: String = "",
    val reviewStatus: ScreenshotReviewStatus? = null,
    @Transient val isSubmitting: Boolean = false,
)

/** Where a submitted screenshot's review stands. */
enum class ScreenshotReviewStatus {
    @SerializedName("1") UnderReview,
    @SerializedName("2") ReviewSuccess,
    @SerializedName("3") ReviewFailed,
}
