/*
 * Turns ad load and show callbacks into the result of a suspended coroutine that waits for a
 * Boolean. The mode number picks which outcomes resume the continuation. Every mode resumes with
 * false on failure, but only modes 0, 2, 4, 5, 8, 9, 11 and 12 resume with true on success. The
 * AtomicBoolean is shared with whoever created the continuation. The first callback, or a
 * cancellation handler that sets the flag, wins, and every later attempt does nothing.
 */
package com.zq.zqbao.feature.fuli

import app.ads2.AdLoadCallback
import app.ads2.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * resumed must be the same instance given to every other callback or cancellation handler tied to
 * this continuation, because kotlinx coroutines throws when a continuation is resumed twice.
 */
class FuliCallback(
    val resumed: AtomicBoolean,
    val continuation: CancellableContinuation<Boolean>,
    val mode: Int
) : AdLoadCallback {
    /**
     * Completion resumes nothing. For modes that ignore success, only onFail or another holder of
     * the shared flag can end the wait.
     */
    override fun onComplete() {
    }

    override fun onSuccess() {
        // 模式 1、3、6、7、10 及其它模式成功时不恢复协程
        when (mode) {
            // compareAndSet runs before isActive, so the flag is claimed even if the continuation
            // was already cancelled. After that, no other path that shares the flag will resume
            // it.
            0 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            2 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            4 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            5 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            8 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            9 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            11 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
            12 -> if (resumed.compareAndSet(false, true) && continuation.isActive) {
                continuation.resume(true)
            }
        }
    }

    /**
     * Every mode resumes with false here, so a failure always ends the wait unless something
     * resumed first. Apart from mode 12, which logs nothing, the modes differ only in the warning
     * text.
     */
    override fun onFail(code: Int, msg: String) {
        when (mode) {
            0 -> {
                Logger.w("红包雨插屏加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            1 -> {
                Logger.w("红包雨插屏展示失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            2 -> {
                Logger.w("福利任务插屏加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            3 -> {
                Logger.w("福利任务插屏展示失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            4 -> {
                Logger.w("提现插屏加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            5 -> {
                Logger.w("提现激励视频加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            6 -> {
                Logger.w("提现插屏展示失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            7 -> {
                Logger.w("提现激励视频展示失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            8 -> {
                Logger.w("前置插屏加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            9 -> {
                Logger.w("前置插屏期间激励预加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            10 -> {
                Logger.w("前置插屏展示失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            11 -> {
                Logger.w("游戏前置插屏加载失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            // Mode 12 resumes with false without writing a warning.
            12 -> {
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
            else -> {
                // Any mode outside 0–12, such as 13 or -1, lands here. onSuccess ignores such a
                // mode, so only a failure or another holder of the flag ends its wait.
                Logger.w("游戏前置插屏展示失败: code=$code, msg=$msg")
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

}
