/*
 * Submits extra content and images for one feedback entry. It sets isSubmitting around the
 * repository call and records either the returned response or an error message.
 */
package com.zq.zqbao.feature.feedback

import kotlinx.coroutines.flow.update

suspend fun submitSupplementAction(viewModel: FeedbackSupplementViewModel, feedbackId: Long, content: String, images: List<String>) {
    // The previous submitResult is cleared first, so observers never take a result from an earlier
    // submission as the answer to this one.
    viewModel.mutableState.update { it.copy(isSubmitting = true, errorMessage = null, submitResult = null) }
    viewModel.repository.submitSupplement(feedbackId, content, images)
        .onSuccess { result ->
            viewModel.mutableState.update { it.copy(isSubmitting = false, errorMessage = null, submitResult = result) }
        }
        .onFailure { throwable ->
            viewModel.mutableState.update {
                it.copy(
                    isSubmitting = false,
                    errorMessage = throwable.message ?: "补充失败",
                )
            }
        }
}
