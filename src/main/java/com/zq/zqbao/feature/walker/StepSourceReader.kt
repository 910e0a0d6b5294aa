/*
 * Reads today's step count from one configured source. It chooses a provider object, a vendor
 * content provider, or the WeRun content URIs from a type string. Provider results are copied into
 * a WalkerStepReading. Content-provider sources try each URI in order and accept the first cursor
 * whose parsed count is positive. Query failures and null cursors are logged and skipped, so an
 * unavailable source yields null rather than an exception. Cursor parsing and provider diagnostics
 * are shared by both content-provider branches.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StepSourceReader(
    private val context: Context,
    private val healthConnectStepProvider: HealthConnectStepProvider,
    private val sensorStepCounterProvider: SensorStepCounterProvider,
    private val todayStepCounterSourceProvider: TodayStepCounterSourceProvider,
    private val googleFitStepProvider: GoogleFitStepProvider,
    private val dylanStepCountProvider: DylanStepCountProvider,
) {
    /**
     * The match is exact and case-sensitive after trimming: " google_fit " selects google_fit,
     * while "Google_Fit" becomes "sensor".
     */
    suspend fun readTodaySteps(stepAcquireType: String): WalkerStepReading? {
        // Unknown types fall back to the sensor source
        val type = when (val trimmed = stepAcquireType.trim()) {
            "dylan_step_count", "google_fit", "sensor", "wechat_werun",
            "vendor_health", "health_connect", "today_step_counter" -> trimmed
            else -> "sensor"
        }
        "readTodaySteps() start, configured stepAcquireType=$type".d()

        when (type) {
            "sensor" -> {
                // The sensor branch is the only one that copies bootIdHash; the today_step_counter
                // and dylan_step_count readings leave it null.
                val result = sensorStepCounterProvider.readTodaySteps()
                val reading = result?.let {
                    WalkerStepReading(
                        source = it.source,
                        todaySteps = it.todaySteps,
                        stepDate = it.stepDate,
                        rawValue = it.rawValue,
                        baseline = it.baseline,
                        bootIdHash = it.bootIdHash,
                    )
                }
                "readTodaySteps() sensor result=${reading.describe()}".d()
                return reading
            }
            "health_connect" -> {
                // Health Connect is queried on the IO dispatcher and its reading is returned as
                // given.
                val result = withContext(Dispatchers.IO) { healthConnectStepProvider.queryTodaySteps() }
                "readTodaySteps() health_connect result=${result.describe()}".d()
                return result
            }
            "vendor_health" -> {
                // Manufacturer and brand are lowercased and matched by substring, so a brand of
                // "Redmi" selects the Xiaomi list.
                val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()
                val brand = Build.BRAND.orEmpty().lowercase()
                // The first matching vendor wins, checked in order: Huawei, Honor, Samsung, then
                // the Xiaomi family. An unmatched device gets an empty list and returns null
                // without any query.
                val uris = when {
                    "huawei" in manufacturer || "huawei" in brand -> huaweiUris
                    "honor" in manufacturer || "honor" in brand -> honorUris
                    "samsung" in manufacturer || "samsung" in brand -> samsungUris
                    "xiaomi" in manufacturer || "xiaomi" in brand ||
                        "redmi" in manufacturer || "redmi" in brand ||
                        "poco" in manufacturer || "poco" in brand -> xiaomiUris
                    else -> emptyList()
                }
                for (uri in uris) {
                    "query provider start source=vendor_health uri=$uri".d()
                    "provider diagnostics source=vendor_health uri=$uri ${describeProvider(uri)}".d()
                    // A thrown query failure, for example a missing permission, is logged and
                    // treated like a null cursor, so the next URI is tried.
                    val cursor = runCatching {
                        context.contentResolver.query(uri.toUri(), null, null, null, null)
                    }.getOrElse { err ->
                        "步数来源不可用 source=vendor_health uri=$uri reason=${err.message}".d()
                        null
                    }
                    if (cursor == null) {
                        "query provider returned null cursor source=vendor_health uri=$uri".d()
                        continue
                    }
                    // use closes the cursor even when parsing throws; a count of zero yields null,
                    // so the loop moves on.
                    val reading = cursor.use { c ->
                        "query provider success source=vendor_health uri=$uri count=${c.count}, columns=${c.columnNames.joinToString(prefix = "[", postfix = "]")}".d()
                        val steps = readStepsFromCursor(c)
                        "provider parsed steps source=vendor_health uri=$uri steps=$steps".d()
                        if (steps > 0) WalkerStepReading(source = "vendor_health", todaySteps = steps) else null
                    }
                    reading?.let {
                        "provider selected source=vendor_health uri=$uri reading=${it.describe()}".d()
                        "readTodaySteps() vendor_health result=${it.describe()}".d()
                        return it
                    }
                }
                "readTodaySteps() vendor_health result=null".d()
                return null
            }
            "wechat_werun" -> {
                // The WeRun URIs are queried in order on the IO dispatcher, and the loop stops at
                // the first positive count.
                withContext(Dispatchers.IO) {
                    for (uri in wechatWerunUris) {
                        val cursor = runCatching {
                            context.contentResolver.query(uri.toUri(), null, null, null, null)
                        }.getOrElse { err ->
                            "步数来源不可用 source=wechat_werun uri=$uri reason=${err.message}".d()
                            null
                        }
                        if (cursor == null) {
                            "query start source=wechat_werun uri=$uri result=null".d()
                            continue
                        }
                        val reading = cursor.use { c ->
                            "query start source=wechat_werun uri=$uri count=${c.count}".d()
                            readStepsFromCursor(c).let {
                                "read result source=wechat_werun uri=$uri steps=$it".d()
                                if (it > 0) WalkerStepReading(source = "wechat_werun", todaySteps = it) else null
                            }
                        }
                        reading?.let {
                            "readTodaySteps() wechat_werun result=${it.describe()}".d()
                            return@withContext it
                        }
                    }
                    "readTodaySteps() wechat_werun result=null".d()
                    return@withContext null
                }
                return null
            }
            "google_fit" -> {
                // The Google Fit provider is called on the caller's dispatcher, not switched to
                // IO.
                val result = googleFitStepProvider.readTodaySteps()
                "readTodaySteps() google_fit result=${result.describe()}".d()
                return result
            }
            "today_step_counter" -> {
                val result = todayStepCounterSourceProvider.readTodaySteps()
                val reading = result?.let {
                    WalkerStepReading(
                        source = it.source,
                        todaySteps = it.todaySteps,
                        stepDate = it.stepDate,
                        rawValue = it.rawValue,
                        baseline = it.baseline,
                    )
                }
                "readTodaySteps() today_step_counter result=${reading.describe()}".d()
                return reading
            }
            "dylan_step_count" -> {
                val result = dylanStepCountProvider.readTodaySteps()
                val reading = result?.let {
                    WalkerStepReading(
                        source = it.source,
                        todaySteps = it.todaySteps,
                        stepDate = it.stepDate,
                        rawValue = it.rawValue,
                        baseline = it.baseline,
                    )
                }
                "readTodaySteps() dylan_step_count result=${reading.describe()}".d()
                return reading
            }
            else -> {
                return null
            }
        }
    }

    /**
     * A null-safe formatter for the log lines; a null reading prints as "null".
     */
    private fun WalkerStepReading?.describe(): String {
        if (this == null) return "null"
        return "source=$source, stepDate=$stepDate, todaySteps=$todaySteps, " +
            "rawValue=$rawValue, baseline=$baseline, bootIdHash=$bootIdHash"
    }

    /**
     * Only the first row is read, and an empty cursor gives 0, which both callers treat as no
     * reading.
     */
    private fun readStepsFromCursor(cursor: Cursor): Long {
        if (!cursor.moveToFirst()) return 0
        // The first preferred name present wins even if its value is zero, so later columns are
        // not consulted. Example: columns [_id, date, steps] match "steps".
        val preferredColumns = listOf("steps", "step", "step_count", "count", "today_steps")
        for (columnName in preferredColumns) {
            val index = cursor.getColumnIndex(columnName)
            if (index >= 0) {
                val raw = cursor.getLong(index)
                // A negative stored value is clamped to 0.
                val value = if (raw >= 0) raw else 0
                "cursor preferred column matched name=$columnName, index=$index, value=$value".d()
                return value
            }
        }
        // When no preferred name exists, the first column of any kind whose value reads as a
        // positive Long is returned. Columns that fail to read as Long are skipped.
        for (index in 0 until cursor.columnCount) {
            val value = cursor.runCatching { getLong(index) }.getOrNull()
            "cursor fallback column index=$index, name=${cursor.getColumnName(index)}, value=$value".d()
            if (value != null && value > 0) return value
        }
        return 0
    }

    /**
     * Builds a diagnostic string for a content URI's authority, and never throws on lookup
     * failures.
     */
    private fun describeProvider(uriString: String): String {
        val authority = uriString.toUri().authority.orEmpty()
        val info = context.packageManager.runCatching {
            // If the authority does not resolve, info is null, and the provider fields and
            // packageInstalled all print as null.
            resolveContentProvider(authority, PackageManager.MATCH_DEFAULT_ONLY)
        }.getOrNull()
        val packageInstalled = info?.packageName?.let { packageName ->
            context.packageManager.runCatching {
                // isSuccess is false when the package lookup throws, such as for a package that is
                // not installed.
                getPackageInfo(packageName, 0)
            }.isSuccess
        }
        return "authority=$authority, resolvedProvider=${info != null}, " +
            "providerPackage=${info?.packageName}, packageInstalled=$packageInstalled, " +
            "exported=${info?.exported}, readPermission=${info?.readPermission}"
    }

    /** The configured source's reading, as [readTodaySteps] gives it. */
    suspend fun readTodaySteps2(stepAcquireType: String): WalkerStepReading? = readTodaySteps(stepAcquireType)

    /** The Google Fit source, whose permission the page checks after its permission screen. */
    val googleFitProvider: GoogleFitStepProvider get() = googleFitStepProvider

    /**
     * Each list is tried in the order written, so earlier URIs take precedence.
     */
    companion object {
        private val wechatWerunUris = listOf(
            "content://com.tencent.mm.plugin.sport/steps/today",
            "content://com.tencent.mm.plugin.sport/step/today"
        )
        private val huaweiUris = listOf("content://com.huawei.health.provider/steps/today")
        private val honorUris = listOf("content://com.hihonor.health.provider/steps/today")
        private val samsungUris = listOf("content://com.sec.android.app.shealth/steps/today")
        private val xiaomiUris = listOf("content://com.mi.health.provider/steps/today")
    }
}
