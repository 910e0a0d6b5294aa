/*
 * Turns the callback-based rewarded ad display into a suspend call that returns true from the
 * first callback and false from the second.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 展示激励视频并挂起等待结果的封装。
 */
internal suspend fun RedBagRainViewModel.showRewardAdAwait(activity: Activity): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val completed = AtomicBoolean(false)
        advHelper.showRewardAd(
            activity,
            {
                // The shared flag lets only the first callback resume the continuation, and
                // cancellation also sets it, so any later callback is ignored.
                if (completed.compareAndSet(false, true)) {
                    continuation.resume(true)
                }
            },
            {
                if (completed.compareAndSet(false, true)) {
                    continuation.resume(false)
                }
            }
        )
        continuation.invokeOnCancellation {
            completed.set(true)
        }
    }
}
