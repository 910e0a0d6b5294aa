package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.FuliAccountFlowPage
import com.zq.zqbao.data.remote.model.FuliClaimResponse
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliTaskClaimRequest
import com.zq.zqbao.data.remote.model.FuliReserveClaimRequest
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.model.FuliReserveRequest
import com.zq.zqbao.data.remote.model.FuliReserveResult
import com.zq.zqbao.data.remote.model.FuliWithdrawConfig
import com.zq.zqbao.data.remote.model.MemberWithdrawPage
import com.zq.zqbao.data.remote.model.MemberWithdrawRequest
import com.zq.zqbao.data.remote.model.MemberWithdrawResult
import com.zq.zqbao.data.remote.model.RedBagSettleRequest
import com.zq.zqbao.data.remote.model.RedBagSettleResponse
import com.zq.zqbao.data.remote.model.WithdrawRecordPage
import com.zq.zqbao.data.remote.model.WithdrawStatusResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The earn tab's repository (the DI graph's welfareManager): account detail, reserve-for-coins and red-bag rain over ApiService. */
class WelfareManager(private val apiService: ApiService) {

    /** Any failure comes back as an IllegalStateException carrying the server's or the fallback text. */
    private suspend fun <T> runSafely(fallbackMessage: String, block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
        runCatching { block() }.recoverCatching { throw IllegalStateException(it.message ?: fallbackMessage, it) }
    }

    /** The answer's data; a business error (code not 0/200) fails with the server's message. */
    private fun <T> ApiResponse<T>.body(): T = data.takeIf { isSuccess } ?: throw IllegalStateException(msg)

    suspend fun loadFuliPage(): Result<FuliPageResponse> = runSafely("加载福利页失败") { apiService.fuliPage().body() }

    suspend fun signIn(): Result<FuliClaimResponse> = runSafely("签到失败，请稍后重试") { apiService.fuliSignIn().body() }

    suspend fun claimTask(taskKey: String, adTicket: String?): Result<FuliClaimResponse> =
        runSafely("领取失败，请稍后重试") { apiService.claimFuliTask(FuliTaskClaimRequest(taskKey, adTicket)).body() }

    suspend fun fetchWithdrawConfig(): Result<FuliWithdrawConfig> = runSafely("加载账户信息失败") { apiService.fuliWithdrawConfig().body() }

    suspend fun fetchCoinFlows(page: Int, pageSize: Int): Result<FuliAccountFlowPage> =
        runSafely("加载金币明细失败") { apiService.fuliCoinFlows(page, pageSize).body() }

    suspend fun fetchCashFlows(page: Int, pageSize: Int): Result<FuliAccountFlowPage> =
        runSafely("加载现金明细失败") { apiService.fuliCashFlows(page, pageSize).body() }

    suspend fun loadMemberWithdrawPage(): Result<MemberWithdrawPage> = runSafely("加载提现页失败") { apiService.memberWithdrawPage().body() }

    /** A new request id per call; the server pays each id once. */
    suspend fun memberWithdraw(amount: Double, methodType: Int): Result<MemberWithdrawResult> = runSafely("提现失败，请稍后重试") {
        apiService.memberWithdraw(MemberWithdrawRequest(amount, methodType, UUID.randomUUID().toString())).body()
    }

    suspend fun fetchWithdrawRecords(page: Int, pageSize: Int): Result<WithdrawRecordPage> =
        runSafely("加载提现记录失败") { apiService.fuliWithdrawRecords(page, pageSize).body() }

    suspend fun getWithdrawStatus(id: Int): Result<WithdrawStatusResponse> =
        runSafely("提现状态同步失败") { apiService.fuliWithdrawStatus(id).body() }

    suspend fun loadReservePage(): Result<FuliReservePageResponse> = runSafely("加载预约页面失败") { apiService.reservePage().body() }

    suspend fun reserve(adPassed: Boolean, adTicket: String?): Result<FuliReserveResult> =
        runSafely("预约失败，请稍后重试") { apiService.reserve(FuliReserveRequest(adPassed, adTicket)).body() }

    suspend fun claimReserve(adTicket: String?): Result<FuliReserveResult> =
        runSafely("领取失败，请稍后重试") { apiService.claimReserve(FuliReserveClaimRequest(adTicket)).body() }

    /** A new request id per call; the server settles each id once. */
    suspend fun settleRedBag(collectedCoins: Int, elapsedMillis: Long): Result<RedBagSettleResponse> = runSafely("红包雨结算失败") {
        apiService.settleRedBag(RedBagSettleRequest(collectedCoins, elapsedMillis, UUID.randomUUID().toString())).body()
    }

    /** The "more welfare" sheet's entries. */
    suspend fun loadList(): Result<List<com.zq.zqbao.data.remote.model.FuliMoreConfigItem>> =
        runSafely("更多福利加载失败") { apiService.fuliMoreConfigs().body() }

    /** Submits a screenshot-review task's screenshot; answers the record with its review status. */
    suspend fun submitScreenshot(record: AdSessionRecord): Result<AdSessionRecord> =
        runSafely("提交失败，请稍后重试") { apiService.submitScreenshot(record).body() }
}


/** The ViewModels name the same repository FuliRepository. */
typealias FuliRepository = WelfareManager
