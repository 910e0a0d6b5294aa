/*
 * Loads a rewarded ad for the activity; any exception ends the load by reporting it, clearing
 * rewardAdLoading and calling release.
 */
package com.zq.zqbao.feature.question

import android.app.Activity
import java.util.concurrent.CancellationException

suspend fun QuestionRewardTask(viewModel: QuestionViewModel, activity: Activity) {
        try {
            viewModel.loadRewardAd(activity)
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops.
            if (throwable is CancellationException) throw throwable
            viewModel.trackAd("reward_ad_load_fail", "reason=exception,msg=${viewModel.sanitize(throwable.message ?: "")}")
            viewModel.rewardAdLoading.value = false
            viewModel.release()
        }
    }
