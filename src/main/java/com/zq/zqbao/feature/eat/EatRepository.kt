package com.zq.zqbao.feature.eat

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.EatClaimRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The meal check-in calls; every failure (a business error too) comes back as a Result failure with the server's message. */
class EatRepository(private val apiService: ApiService) {
    suspend fun fetchEatPage(): Result<EatPageResponse> = withContext(Dispatchers.IO) {
        runCatching { apiService.eatPage().let { it.data?.takeIf { _ -> it.isSuccess } ?: error(it.msg ?: "加载失败") } }
    }

    /** [action] is "claim" or "abandon". */
    suspend fun claimReward(mealKey: String, action: String): Result<EatClaimResponse> = withContext(Dispatchers.IO) {
        runCatching {
            apiService.eatClaim(EatClaimRequest(mealKey, action)).let { it.data?.takeIf { _ -> it.isSuccess } ?: error(it.msg ?: "领取吃饭金币失败") }
        }
    }
}
