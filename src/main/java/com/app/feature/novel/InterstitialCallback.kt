/*
 * Tracks the result of an interstitial ad attempt on the reading page. On success it stores the
 * current time in milliseconds as the view model's last-shown time and sends a tracking event with
 * the scene, trigger, flow type and code id. On failure it tracks the error code and message, then
 * resumes the waiting coroutine with false.
 */
package com.app.feature.novel

import app.ads2.AdLoadCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class InterstitialCallback(
    val adController: NovelViewModel,
    val sceneId: String,
    val trigger: String,
    val flowType: Int,
    val codeId: String,
    val resumed: AtomicBoolean,
    val continuation: CancellableContinuation<Boolean>,
) : AdLoadCallback {
    override fun onSuccess() {
        adController.lastInterstitialShownAt = System.currentTimeMillis()
        "阅读页插屏展示成功: sceneId=$sceneId, trigger=$trigger, flowType=$flowType, codeId=$codeId"
        val logStructuredInfo = mapOf(
            "sceneId" to sceneId,
            "trigger" to trigger,
            "flowType" to flowType,
            "codeId" to codeId,
        )
        adController.trackNovelEvent(
            "阅读页插屏展示成功",
            "小说广告",
            extra = logStructuredInfo
        )
    }

    override fun onFail(code: Int, msg: String) {
        "阅读页插屏展示失败: sceneId=$sceneId, trigger=$trigger, flowType=$flowType, code=$code, msg=$msg"
        val logStructuredInfo = mapOf(
            "sceneId" to sceneId,
            "trigger" to trigger,
            "flowType" to flowType,
            "code" to code,
            "reason" to msg,
        )
        adController.trackNovelEvent(
            "阅读页插屏展示失败",
            "小说广告",
            extra = logStructuredInfo
        )
        // The AtomicBoolean is shared with whoever else can resume this continuation. Only the
        // first holder to flip it from false to true resumes, since resuming twice throws
        // IllegalStateException. The isActive check skips the resume once the coroutine is
        // cancelled.
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onComplete() = Unit
}
