/*
 * Runs one sync of today's steps from the configured source. isSyncing blocks overlapping runs,
 * claimed pages are skipped, and a forced sync after a permission request starts today's walk
 * instead of reading. Otherwise the code reads a reading, stabilises it through the repository,
 * turns it into a delta from today's baseline and uploads it. wechat_werun is never read here and
 * switches to polling once started. After reading begins, the finally block clears isSyncing on
 * every exit and calls onSyncFinished for a forced sync.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun WalkerViewModel.syncConfiguredStepSource(forceSync: Boolean) {
    val context = this.context
    when {
      isSyncing -> {
        if (forceSync) {
          val stepAcquireType = currentType(pageData)
          // A sync is already running; only finish it here if today's walk was started with this source.
          val preferences = context.getSharedPreferences("walker_daily_start", Context.MODE_PRIVATE)
          val startDate = preferences.getString("start_date", null)
          // The date string uses a fixed locale, so its digits and format do not change with the
          // device locale.
          val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
          if (startDate == today && preferences.getString("step_acquire_type", null) == stepAcquireType) {
            onSyncFinished(currentType(pageData))
          }
        }
      }

      // A claimed page skips syncing, while a null pageData falls through to the later branches.
      pageData.let { it != null && isClaimed(it) } -> logSkip(currentType(pageData), "syncConfiguredStepSource")

      // Branch order matters: a forced sync after a permission request starts today's walk with
      // the current baseline rather than reading steps.
      forceSync && permissionRequested && !WalkerStateHelper.hasStartedToday(context, currentType(pageData)) -> {
        beginWalkingWithCurrentBaseline(currentType(pageData))
      }
      else -> {
                val stepAcquireType = currentType(pageData)
                if (stepAcquireType == "wechat_werun") {
                    if (!WalkerStateHelper.hasStartedToday(context, stepAcquireType)) {
                        // Nothing was started today for this source, so pendingBaseline is cleared
                        // and the page is redrawn without a read.
                        pendingBaseline = 0L
                        refreshPage()
                        return
                    }
                    startPolling()
                    return
                }
                if (!WalkerStateHelper.hasStartedToday(context, stepAcquireType)) {
                    pendingBaseline = 0L
                    refreshPage()
                    return
                }
                // This is set before the read so that an overlapping call lands in the first
                // branch. The finally block clears it on every exit, including the early returns
                // inside the try.
                isSyncing = true
                try {
                    val rawReading = stepSourceReader.readTodaySteps2(stepAcquireType) ?: run {
                        refreshPage()
                        return@syncConfiguredStepSource
                    }
                    val rawSteps = rawReading.todaySteps
                    val stableReading = repository.resolveReading(stepAcquireType, rawReading)
                    val stableSteps = stableReading.todaySteps
                    // relativeSteps turns the stable count into a delta for this source. Null
                    // means there is no usable baseline, so pendingBaseline is cleared.
                    val delta = WalkerStateHelper.relativeSteps(
                        context = context,
                        stepAcquireType = stepAcquireType,
                        reportedSource = stableReading.source,
                        rawSteps = stableSteps,
                    ) ?: run {
                        pendingBaseline = 0L
                        refreshPage()
                        return@syncConfiguredStepSource
                    }
                    val adjustedReading = stableReading.withTodaySteps(delta)
                    if (delta > 0) {
                        applyRelativeSteps(delta, stepAcquireType)
                    }
                    // A non-forced sync uploads only when both the delta and the raw count are
                    // positive. A forced sync uploads even a zero delta: delta 0 with forceSync
                    // true still reaches uploadSteps.
                    if (delta <= 0 && !forceSync) {
                        refreshPage()
                        return@syncConfiguredStepSource
                    }
                    if (rawSteps <= 0 && !forceSync) {
                        refreshPage()
                        return@syncConfiguredStepSource
                    }
                    // The upload carries the delta in todaySteps, not the raw or stable total.
                    repository.uploadSteps(adjustedReading, forceSync)
                    refreshPage()
                } finally {
                    isSyncing = false
                    if (forceSync) {
                        onSyncFinished(stepAcquireType)
                    }
                }
            }
        }
    }
