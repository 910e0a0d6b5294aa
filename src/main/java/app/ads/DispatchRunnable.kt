/*
 * Holds the inputs of one of three deferred jobs in untyped fields and runs the job that mode
 * selects when the runnable executes. Mode 0 loads a native ad through KsNativeLoadHelper and
 * records the call with AdThreadTracker. Mode 1 initializes through GdtInitHelper. Any other mode
 * handles a video close timeout through VideoCloseHelper. The first constructor serves modes 0 and
 * 1; the second fixes mode 2 and stores the flag in context, the video id in data, the
 * continuation in callback and the handler in target, so run() casts each field back to what its
 * branch expects.
 */
package app.ads

import android.content.Context
import android.os.Handler
import app.tasks.GdtInitHelper
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.bytedance.msdk.adapter.ks.KsNativeLoader
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet
import com.zq.zqbao.feature.fuli.CloseOptions
import com.zq.zqbao.feature.fuli.VideoCloseHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

class DispatchRunnable : Runnable {
    @JvmField
    val callback: Any?
    @JvmField
    val context: Any?
    @JvmField
    val data: Any?
    @JvmField
    val mode: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, context: Context, data: Any?, callback: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.context = context
        this.data = data
        this.callback = callback
    }

    /**
     * Builds the close-timeout job: mode 2 falls into the else branch of run(), which reads these
     * four fields with these exact casts.
     */
    constructor(closeFlag: AtomicBoolean, videoId: String, listener: CancellableContinuation<*>, handler: Handler) {
        this.mode = 2
        this.context = closeFlag
        this.data = videoId
        this.callback = listener
        this.target = handler
    }

    override fun run() {
        // Each branch casts the fields unchecked, so a runnable built with arguments that do not
        // match its mode throws ClassCastException here.
        when (this.mode - 0) {
            0 -> {
                val context = this.context as Context
                (this.target as KsNativeLoadHelper).loadNative(context.applicationContext, this.data as MediationAdSlotValueSet, this.callback as KsNativeLoader)
                // Recorded only after loadNative returns, using the application context and this
                // class's name.
                AdThreadTracker.record(DispatchRunnable::class.java.name, context.applicationContext)
                return
            }
            1 -> {
                val config = this.data as GdtAdapterConfiguration
                val initContext = this.context as Context
                GdtInitHelper.initialize(initContext, config, this.callback as MediationInitConfig)
                return
            }
            else -> {
                val shouldCloseOnComplete = this.context as AtomicBoolean
                // A flag that is already true skips the timeout handling entirely; the blank check
                // below only decides whether the message string is built.
                if (!shouldCloseOnComplete.get()) {
                    val str = this.data as String
                    if (!str.isBlank()) {
                        // log message is only built, nothing is printed
                        "$str \u89c6\u9891\u5b8c\u6210\u540e\u7b49\u5f85\u5173\u95ed\u8d85\u65f6: timeoutMs=8000"
                    }
                    VideoCloseHelper.onCloseTimeout(shouldCloseOnComplete, str, (this.callback as CancellableContinuation<*>), (this.target as Handler), CloseOptions(false, true, 4), "video_complete_close_timeout")
                }
                return
            }
        }
    }
}
