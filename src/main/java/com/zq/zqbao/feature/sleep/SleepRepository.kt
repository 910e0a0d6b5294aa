/*
 * Wraps each sleep network call so it runs on the IO dispatcher and returns a Result, turning any
 * thrown error, including a missing response body, into a failure that carries a message.
 */
package com.zq.zqbao.feature.sleep

import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.SleepClaimRequest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SleepRepository(private val apiService: ApiService) {
    private val gson = Gson()

    @JvmName("runSafely")
    suspend fun <T> runSafely(fallbackMessage: String, block: suspend () -> T): Result<T> {
        return withContext(Dispatchers.IO) {
            // A null data hits the !! and throws, and recoverCatching rethrows every caught error
            // as IllegalStateException using the original message or, when that is null,
            // fallbackMessage.
            runCatching { block() }
                .recoverCatching { throwable ->
                    throw IllegalStateException(throwable.message ?: fallbackMessage, throwable)
                }
        }
    }

    @JvmName("loadSleepPage")
    suspend fun loadSleepPage(): Result<SleepPageResponse> = runSafely("加载睡觉页面失败") { apiService.sleepPage().data!! }

    @JvmName("loadIncomeRecords")
    suspend fun loadIncomeRecords(page: Int): Result<SimplePage<SleepIncomeRecord>> = runSafely("加载收益记录失败") { apiService.sleepIncomeRecords(page).data!! }

    @JvmName("startSleep")
    suspend fun startSleep(): Result<SleepPageResponse> = runSafely("开始睡觉失败") { apiService.sleepStart().data!! }

    @JvmName("claimSleepCoins")
    suspend fun claimSleepCoins(target: Long): Result<SleepClaimResponse> = runSafely("领取睡眠金币失败") {
        // A fresh random requestId is made on every call, so each retry through this method is
        // sent as a distinct request.
        apiService.sleepClaimCoins(
            SleepClaimRequest(
                target = target,
                requestId = UUID.randomUUID().toString()
            )
        ).data!!
    }
}
