package com.zq.zqbao.feature.walker

import android.content.Context
import android.content.pm.PackageManager
import android.health.connect.AggregateRecordsRequest
import android.health.connect.AggregateRecordsResponse
import android.health.connect.HealthConnectException
import android.health.connect.HealthConnectManager
import android.health.connect.TimeInstantRangeFilter
import android.health.connect.datatypes.DataOrigin
import android.health.connect.datatypes.StepsRecord
import android.os.Build
import android.os.OutcomeReceiver
import androidx.core.content.ContextCompat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Today's steps from Health Connect (the platform's, Android 14+): the steps total since local
 * midnight, optionally only the records written by [originPackage]. Null when Health Connect is
 * absent, the READ_STEPS permission is missing or no steps are recorded.
 */
open class HealthConnectStepProvider(private val context: Context, private val originPackage: String? = null, private val source: String = "health_connect") {
    suspend fun queryTodaySteps(): WalkerStepReading? {
        if (Build.VERSION.SDK_INT < 34) return null
        val manager = context.getSystemService(HealthConnectManager::class.java) ?: return null
        val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
        val builder = AggregateRecordsRequest.Builder<Long>(
            TimeInstantRangeFilter.Builder().setStartTime(start).setEndTime(Instant.now()).build()
        ).addAggregationType(StepsRecord.STEPS_COUNT_TOTAL)
        originPackage?.let { builder.addDataOriginsFilter(DataOrigin.Builder().setPackageName(it).build()) }
        val steps = runCatching {
            suspendCancellableCoroutine<Long?> { continuation ->
                manager.aggregate(builder.build(), context.mainExecutor,
                    object : OutcomeReceiver<AggregateRecordsResponse<Long>, HealthConnectException> {
                        override fun onResult(result: AggregateRecordsResponse<Long>) = continuation.resume(result.get(StepsRecord.STEPS_COUNT_TOTAL))
                        override fun onError(error: HealthConnectException) = continuation.resume(null)
                    })
            }
        }.getOrNull() ?: return null
        return WalkerStepReading(source = source, todaySteps = steps, stepDate = LocalDate.now().toString()).takeIf { steps > 0 }
    }

    /** Whether reading steps from Health Connect is granted (it exists from Android 14 on). */
    fun hasPermission(): Boolean = Build.VERSION.SDK_INT >= 34 &&
        ContextCompat.checkSelfPermission(context, READ_STEPS) == PackageManager.PERMISSION_GRANTED

    companion object {
        const val READ_STEPS = "android.permission.health.READ_STEPS"
    }
}

/** Google Fit's steps as it writes them into Health Connect (records of the Fit app). */
class GoogleFitStepProvider(context: Context) : HealthConnectStepProvider(context, "com.google.android.apps.fitness", "google_fit") {
    suspend fun readTodaySteps(): WalkerStepReading? = queryTodaySteps()
}
