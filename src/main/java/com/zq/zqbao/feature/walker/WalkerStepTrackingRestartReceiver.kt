/*
 * Restarts today's walker step tracking when a restart request, a boot or a quick power-on is
 * received. Privacy consent and a started type recorded for today must both be present before that
 * type is passed to c_2.q. If consent is missing or c_2.m rejects the type, the stored daily start
 * keys are removed and the scheduled-restart flag is cleared. A failed start is retried through
 * CommonHelper.scheduleRestart with one fewer attempt.
 */
package com.zq.zqbao.feature.walker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.CommonHelper
import config.AdConfig

class WalkerStepTrackingRestartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: ""
        // Any other action is ignored, and a null action becomes empty and also returns here.
        if (!(action == "com.zq.zqbao.walker.action.RESTART_STEP_TRACKING" || action == "android.intent.action.BOOT_COMPLETED" || action == "android.intent.action.QUICKBOOT_POWERON")) {
            return
        }
        if (!AdConfig(context.applicationContext).isPrivacyAgreed()) {
            "restart ignored: privacy not agreed action=$action"
            context.getSharedPreferences("walker_daily_start", 0).edit().remove("start_date").remove("step_acquire_type").remove("start_baseline_ready").remove("start_baseline_steps").remove("relative_steps").remove("start_source").apply()
            CommonHelper.setRestartReceiverEnabled(context, false)
            return
        }

        // A null type returns without clearing stored state, unlike the other rejections.
        val type = WalkerStateHelper.getTodayStartedType(context)
        if (type == null) {
            "restart ignored: no started walker tracking for today action=$action"
            return
        }
        if (!WalkerStepSources.isSupported(type)) {
            "restart ignored: unsupported type=$type action=$action"
            context.getSharedPreferences("walker_daily_start", 0).edit().remove("start_date").remove("step_acquire_type").remove("start_baseline_ready").remove("start_baseline_steps").remove("relative_steps").remove("start_source").apply()
            CommonHelper.setRestartReceiverEnabled(context, false)
            return
        }
        // When the extra is absent, 4 attempts are allowed. Successive failures pass 3, 2, 1 and 0
        // to scheduleRestart, and a failure at 0 schedules nothing more.
        val attempts = intent.getIntExtra("remaining_attempts", 4)
        val result = runCatching {
            WalkerStepSources.startTracking(context, type)
        }
        if (result.isSuccess) {
            "restart service requested action=$action type=$type"
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            "restart service failed action=$action type=$type attempts=$attempts: ${error.message}"
            if (attempts > 0) {
                val i = attempts - 1
                // Every retry waits the same 5000 ms, with no growth between attempts.
                val nextDelayMs = 5000L
                CommonHelper.scheduleRestart(nextDelayMs, i, context)
            }
        }
    }

    companion object {
        /** While tracking runs the restart receiver stays enabled; a stop disables it and cancels a pending restart. */
        fun updateTrackingState(context: Context, running: Boolean) = CommonHelper.setRestartReceiverEnabled(context, running)

        /** Restarts tracking after [delayMs] through this receiver, with the full number of retries. */
        fun scheduleRestart(context: Context, delayMs: Long) = CommonHelper.scheduleRestart(delayMs, 4, context)
    }
}
