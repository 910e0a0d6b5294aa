/*
 * The agent area's server calls (home, income stats, daily income, wallet, withdrawal), each
 * answered as a Result: the data of a successful reply, else the server's message.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentWalletBillPage
import com.zq.zqbao.data.remote.model.AgentWalletResponse
import com.zq.zqbao.data.remote.model.AgentWithdrawRequest
import com.zq.zqbao.data.remote.model.AgentWithdrawResponse
import com.zq.zqbao.data.remote.response.ApiResponse

class AgentRepository(val apiService: ApiService) {
    /** Agent home: invite code, share data, balance and income. */
    @JvmName("refresh")
    suspend fun refresh(): Result<AgentHomeResponse> = call("获取代理信息失败") { apiService.getAgentHome() }

    /** Income stats between two dates (yyyy-MM-dd, either may be null for open). */
    @JvmName("query")
    suspend fun query(startDate: String?, endDate: String?): Result<AgentIncomeStatsResponse> =
        call("获取收益统计失败") { apiService.getAgentIncomeStats(startDate, endDate) }

    suspend fun getDailyIncome(date: String): Result<AgentDailyIncomeResponse> =
        call("获取每日收益失败") { apiService.getAgentDailyIncome(date) }

    suspend fun getWallet(): Result<AgentWalletResponse> = call("获取钱包信息失败") { apiService.getAgentWallet() }

    suspend fun getWalletBills(page: Int, pageSize: Int): Result<AgentWalletBillPage> =
        call("获取钱包流水失败") { apiService.getAgentWalletBills(page, pageSize) }

    /** Withdraws [amount] yuan by [methodType]; both are needed. */
    @JvmName("submit")
    suspend fun submit(amount: Double?, methodType: Int?): Result<AgentWithdrawResponse> {
        if (amount == null || amount <= 0.0 || methodType == null || methodType <= 0) {
            return Result.failure(IllegalArgumentException("请选择提现金额和提现方式"))
        }
        return call("提现失败") { apiService.agentWithdraw(AgentWithdrawRequest(amount, methodType)) }
    }

    private inline fun <T> call(fallback: String, request: () -> ApiResponse<T>): Result<T> =
        runCatching {
            val response = request()
            if (!response.isSuccess || response.data == null) throw IllegalStateException(response.msg ?: fallback)
            response.data!!
        }
}
