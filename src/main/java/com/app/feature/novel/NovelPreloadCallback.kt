/*
 * Bridges an ad SDK load callback to a suspended coroutine. Each outcome is first logged through
 * the view model's trackEvent. Only then does the shared completed flag let the first outcome
 * resume the continuation, with true for success and false for failure.
 */
package com.app.feature.novel

import app.ads2.AdCallback
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class NovelPreloadCallback(
    private val sceneId: String,
    private val flowType: Int,
    private val codeId: String,
    private val reporter: NovelViewModel,
    private val completed: AtomicBoolean,
    private val continuation: CancellableContinuation<Boolean>,
) : AdCallback {
    override fun onSuccess() {
        reporter.trackNovelEvent(
            action = "章节自渲染信息流SDK加载成功",
            page = "小说广告",
            extra = mapOf(
                "sceneId" to sceneId,
                "flowType" to flowType,
                "codeId" to codeId,
            ),
        )
        // The compareAndSet on the shared flag means only one resume ever runs, because resuming a
        // continuation twice throws. The isActive check skips continuations that were already
        // cancelled.
        if (completed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onFail(code: Int, msg: String) {
        reporter.trackNovelEvent(
            action = "章节自渲染信息流SDK加载失败",
            page = "小说广告",
            extra = mapOf(
                "sceneId" to sceneId,
                "flowType" to flowType,
                "code" to code,
                "reason" to msg,
            ),
        )
        if (completed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onComplete() = Unit
}
