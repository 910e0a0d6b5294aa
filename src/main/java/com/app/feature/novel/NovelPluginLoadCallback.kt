/*
 * Connects an ad loader's callbacks to a suspended coroutine. Each outcome logs the scene, flow
 * type and either the error or the code id, then resumes the waiting continuation with true on
 * success or false on failure. The shared AtomicBoolean lets only the first outcome resume, so a
 * later or repeated callback has no effect, and onComplete does nothing.
 */
package com.app.feature.novel

import app.ads2.AdLoadCallback
import com.zq.zqbao.feature.walker.AppLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 广告加载回调 - 使用 CancellableContinuation 支持协程取消
 */
class NovelPluginLoadCallback(
    val preload: Boolean,
    val sceneId: String,
    val flowType: Int,
    val codeId: String,
    val resumed: AtomicBoolean,
    val continuation: CancellableContinuation<Boolean>
) : AdLoadCallback {
    override fun onFail(code: Int, msg: String) {
        val message = buildString {
            append("阅读页插屏").append(if (preload) "预加载" else "").append("加载失败: ")
                .append("sceneId=").append(sceneId)
                .append(", flowType=").append(flowType)
                .append(", code=").append(code)
                .append(", msg=").append(msg)
        }
        AppLog.i(message)
        // compareAndSet claims the single resume before the active check, so if the coroutine was
        // cancelled the flag still ends up set and nothing is resumed.
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(false)
        }
    }

    override fun onSuccess() {
        val message = buildString {
            append("阅读页插屏").append(if (preload) "预加载" else ""). append("加载成功: ")
                .append("sceneId=").append(sceneId).append(", flowType=").append(flowType)
                .append(", codeId=").append(codeId)
        }
        AppLog.i(message)
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onComplete() {}
}
