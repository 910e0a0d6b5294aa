/*
 * Submits a screenshot record marked as submitting. On success it stores the returned record,
 * shows a toast for its review status and refreshes coins. On failure it clears the submitting
 * flag and shows the error in a toast.
 */
package com.zq.zqbao.feature.fuli

/**
 * 截图提交协程。
 *
 * 处理福利页中"提交截图进行审核"的流程：
 * 1. 以提交中标记复制记录；
 * 2. 调用仓库接口提交记录；
 * 3. 成功后根据返回记录的审核状态推送提示消息并刷新金币；
 *    失败后恢复提交状态并推送错误提示。
 */

internal suspend fun submitScreenshot(viewModel: FuliViewModel, record: AdSessionRecord) {
    val submittingRecord = record.copy(isSubmitting = true)
    val toastMessage = viewModel.toastMessage
    val submissionState = viewModel.submissionState
    viewModel.repository.submitScreenshot(submittingRecord)
        .onSuccess { updatedRecord ->
            submissionState.value = updatedRecord
            val status = updatedRecord.reviewStatus
            // Other review statuses show no toast, but coins are still refreshed.
            when {
                status == ScreenshotReviewStatus.UnderReview -> toastMessage.value = "截图已提交，等待审核"
                status == ScreenshotReviewStatus.ReviewSuccess -> toastMessage.value = "审核通过，奖励已发放"
                else -> Unit
            }
            viewModel.refreshCoins()
        }
        .onFailure { error ->
            submissionState.value = submissionState.value?.copy(isSubmitting = false)
            toastMessage.value = error.message ?: "提交失败，请稍后重试"
        }
}
