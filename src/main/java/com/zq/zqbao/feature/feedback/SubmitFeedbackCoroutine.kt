/*
 * Submits feedback through the repository, keeping isSubmitting true during the call. It then
 * records either the response as successMessage or an error text.
 */
package com.zq.zqbao.feature.feedback

import android.net.Uri
import kotlinx.coroutines.flow.update

/** 提交反馈实现（协程版）。 */
suspend fun submitFeedbackCoroutine(
    viewModel: FeedbackViewModel,
    title: String,
    content: String,
    contact: String,
    attachments: List<String>
) {
    // Both messages are cleared first, so an earlier result is not shown while the new submission
    // runs.
    viewModel.mutableState.update { it.copy(isSubmitting = true, errorMessage = null, successMessage = null) }

    val result = viewModel.repository.submitFeedback(title, content, contact, attachments)

    result.onSuccess { response ->
        viewModel.mutableState.update { it.copy(isSubmitting = false, errorMessage = null, successMessage = response) }
    }.onFailure { e ->
        viewModel.mutableState.update { it.copy(isSubmitting = false, errorMessage = e.message ?: "提交失败") }
    }
}
