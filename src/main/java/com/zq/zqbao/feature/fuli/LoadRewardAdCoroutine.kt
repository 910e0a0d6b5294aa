/*
 * Suspends until an interstitial shown through adManager resumes the continuation. FuliCallback
 * mode 6 supplies false on a show failure. The shared flag and continuation also go to
 * ResumeOnceTask.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.app.feature.novel.ResumeOnceTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 加载并展示提现插屏广告
 * @return 展示失败时为 false
 */
private suspend fun FuliRepository2.loadRewardAdCoroutine(activity: Activity): Boolean = suspendCancellableCoroutine { continuation ->
    // 防止重复回调
    val resumed = AtomicBoolean(false)
    // 展示失败时由 FuliCallback 返回 false
    adManager.showInterstitial(activity, FuliCallback(
        resumed = resumed,
        continuation = continuation,
        mode = 6
    ), { ResumeOnceTask(resumed, continuation, 2)() })
    // Setting the flag on cancellation makes later compareAndSet calls fail, so no callback
    // resumes the cancelled continuation.
    continuation.invokeOnCancellation {
        resumed.set(true) // 协程取消时标记为已回调
    }
}
