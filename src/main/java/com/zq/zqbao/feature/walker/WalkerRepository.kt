package com.zq.zqbao.feature.walker

import android.content.Context
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.WalkerPageData
import com.zq.zqbao.data.remote.model.WalkerRecordsResponse
import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest
import com.zq.zqbao.data.remote.model.WalkerStepSyncResponse
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The walker's server calls and its local step cache (prefs `walker_step_cache`: the highest
 * count seen per type and day, so a reading that dips, e.g. after a reboot, never lowers today's
 * steps).
 */
class WalkerRepository(val api: ApiService, private val context: Context) {
    private val cache = context.getSharedPreferences("walker_step_cache", Context.MODE_PRIVATE)

    private suspend fun <T> runSafely(fallbackMessage: String, block: suspend () -> T): Result<T> =
        withContext(Dispatchers.IO) {
            runCatching { block() }.recoverCatching { throw IllegalStateException(it.message ?: fallbackMessage, it) }
        }

    /** The reading with today's steps raised to the highest count of the same type and day. */
    fun normalizeReading(type: String, reading: WalkerStepReading): WalkerStepReading {
        val day = reading.stepDate ?: TodayStepCounterSourceProvider.currentDay()
        val key = "$type|$day"
        val steps = maxOf(reading.todaySteps, cache.getLong(key, 0L))
        cache.edit().putLong(key, steps).apply()
        return reading.withTodaySteps(steps)
    }

    /** Sends today's steps; the answer says what the server now holds for today. */
    suspend fun syncSteps(reading: WalkerStepReading, forceSync: Boolean): Result<WalkerStepSyncResponse> =
        runSafely("步数同步失败") {
            val request = WalkerStepSyncRequest(UUID.randomUUID().toString(), reading.todaySteps, reading.source, reading.stepDate, forceSync)
            val response = api.syncWalkerSteps(request)
            check(response.isSuccess) { response.msg ?: "步数同步失败" }
            response.data!!
        }

    /** Today's highest cached count of [type], or null when none was seen today. */
    fun loadCachedSteps(type: String): Long? =
        "$type|${TodayStepCounterSourceProvider.currentDay()}".let { key -> if (cache.contains(key)) cache.getLong(key, 0L) else null }

    fun resolveReading(type: String, reading: WalkerStepReading): WalkerStepReading = normalizeReading(type, reading)

    suspend fun uploadSteps(reading: WalkerStepReading, forceSync: Boolean): Result<WalkerStepSyncResponse> = syncSteps(reading, forceSync)

    /** The walker page as the server holds it today. */
    @JvmName("fetchWalkerState")
    suspend fun fetchWalkerState(): Result<WalkerPageData> = runSafely("加载失败") {
        val response = api.walkerPage()
        check(response.isSuccess) { response.msg ?: "加载失败" }
        response.data!!
    }

    /** The income records of the last [days] days. */
    suspend fun getRecords(days: Int): Result<WalkerRecordsResponse> = runSafely("加载收益记录失败") {
        val response = api.walkerRecords(days)
        check(response.isSuccess) { response.msg ?: "加载收益记录失败" }
        response.data!!
    }
}
