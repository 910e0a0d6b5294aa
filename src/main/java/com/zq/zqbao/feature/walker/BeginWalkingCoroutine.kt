/*
 * Starts step tracking for one acquisition type by fixing a baseline step count. It compares
 * today's date and the type with what the walker_daily_start preferences last recorded, to tell a
 * fresh start from a repeat. It then persists the start through WalkerStateHelper and sets the
 * view model's walking flags and UI state. Only after that does it schedule the frequency task and
 * polling.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun WalkerViewModel.beginWalkingWithCurrentBaseline(type: String) {
        // This flag covers the whole call, including the early return and the failure path,
        // because the finally block always clears it.
        isBeginningWalk = true
        uiState.update { it.copy(loading = true, errorMessage = null) }
        try {
            val datePattern = "yyyy-MM-dd"
            val prefs = context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
            val savedDate = prefs.getString("start_date", null)
            val today = SimpleDateFormat(datePattern, Locale.US).format(Date())
            // A fresh start happens when no start is recorded for today or the acquisition type
            // changed. For example, a start saved yesterday or under another type gets a new
            // baseline.
            val start = (savedDate != today || prefs.getString("step_acquire_type", null) != type)
            // The sensor reading is only attempted on a fresh start. On a repeat the reading stays
            // null.
            val reading = if (start) stepSourceReader.readTodaySteps2(type) else null
            if (start && reading == null) {
                val keep = WalkerStepTrackingService.running
                // When a fresh start gets no reading, types rejected by c_2.m abort with a retry
                // message. Other types carry on using cached steps only.
                if (!WalkerStepSources.isSupported(type)) {
                    awaitingBaseline = false
                    walkingActive = false
                    startBaselineSteps = 0L
                    uiState.update { it.copy(loading = false, hasStartedWalking = false, errorMessage = "暂未读取到步数，请稍后重试") }
                    debugLog("beginWalkingWithCurrentBaseline() no baseline reading for non-background type=$type")
                    return
                }
            }
            // 取仓库缓存步数与读取到的步数中的较大值作为基线
            val repositorySteps = repository.loadCachedSteps(type) ?: 0L
            val readingSteps = reading?.todaySteps?.coerceAtLeast(0L) ?: 0L
            // The baseline is the larger of the two non-negative counts. For example, a reading of
            // 1200 with a cache of 1500 gives 1500, and no reading with no cache gives 0.
            val baselineSteps = Math.max(readingSteps, repositorySteps.coerceAtLeast(0L))
            // The computed baseline is passed only on a fresh start. On a repeat the argument is
            // null.
            WalkerStateHelper.saveStart(context, type, reading?.source, if (start) baselineSteps else null)
            awaitingBaseline = false
            walkingActive = true
            // The stored start is read back, so the displayed count is whatever was persisted,
            // which may differ from baselineSteps.
            startBaselineSteps = WalkerStateHelper.readStart(context, type) ?: 0L
            uiState.update {
                it.copy(
                    todayStepsText = WalkerViewModel.formatSteps(startBaselineSteps ?: 0L),
                    totalStepsText = WalkerViewModel.formatSteps(startBaselineSteps ?: 0L),
                    hasStartedWalking = true,
                    loading = false,
                    errorMessage = null
                )
            }
            debugLog(
                "beginWalkingWithCurrentBaseline() started type=$type, alreadyStarted=${!start}, baselineSteps=$baselineSteps, cachedSteps=$repositorySteps, source=${reading?.source}, startPollingAfterSync=true"
            )
            ScheduleFreqTask(type)
            PollingWorker(true)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other exception is reported, then the UI is set to not started. The default error
            // text is used when the exception has no message.
            reportFailure(type, "beginWalkingWithCurrentBaseline_failed", false)
            val errorMessage = e.message ?: "开始计步失败，请稍后重试"
            uiState.update {
                it.copy(
                    loading = false,
                    hasStartedWalking = false,
                    errorMessage = errorMessage
                )
            }
            debugLog("beginWalkingWithCurrentBaseline() failed type=$type: ${e.message}")
        } finally {
            isBeginningWalk = false
        }
    }

/** 调试日志：只拼接文案，不输出。 */
private fun debugLog(message: String) = Unit
