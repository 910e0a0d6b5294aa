package com.zq.zqbao.data.remote.api

import com.zq.zqbao.data.remote.model.VersionCheckResponse
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.model.RecipeCategoryData
import com.zq.zqbao.data.remote.model.RecipeCollectRequest
import com.zq.zqbao.data.remote.model.RecipeData
import com.zq.zqbao.data.remote.model.RecipePageResponse
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentWalletBillPage
import com.zq.zqbao.data.remote.model.AgentWalletResponse
import com.zq.zqbao.data.remote.model.AgentWithdrawRequest
import com.zq.zqbao.data.remote.model.AgentWithdrawResponse
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitRequest
import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse
import com.zq.zqbao.data.remote.model.FeedbackSupplementRequest
import com.zq.zqbao.data.remote.model.FuliAccountFlowPage
import com.zq.zqbao.data.remote.model.FuliReserveClaimRequest
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.model.FuliReserveRequest
import com.zq.zqbao.data.remote.model.FuliReserveResult
import com.zq.zqbao.data.remote.model.FuliWithdrawConfig
import com.zq.zqbao.data.remote.model.RedBagSettleRequest
import com.zq.zqbao.data.remote.model.RedBagSettleResponse
import com.zq.zqbao.data.remote.model.VipConfigResponse
import com.zq.zqbao.data.remote.model.FuliClaimResponse
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliTaskClaimRequest
import com.zq.zqbao.data.remote.model.MemberWithdrawPage
import com.zq.zqbao.data.remote.model.MemberWithdrawRequest
import com.zq.zqbao.data.remote.model.MemberWithdrawResult
import com.zq.zqbao.data.remote.model.WithdrawRecordPage
import com.zq.zqbao.data.remote.model.WithdrawStatusResponse
import com.zq.zqbao.data.remote.model.ImWsTicketRequest
import com.zq.zqbao.data.remote.model.ImWsTicketResponse
import com.zq.zqbao.data.remote.model.MyFeedbackItem
import com.zq.zqbao.data.remote.model.NovelBatchBookIdsRequest
import com.zq.zqbao.data.remote.model.NovelBookDetailDto
import com.zq.zqbao.data.remote.model.NovelBookListBlockDto
import com.zq.zqbao.data.remote.model.NovelBookshelfActionRequest
import com.zq.zqbao.data.remote.model.NovelChapterContentDto
import com.zq.zqbao.data.remote.model.NovelChapterListDto
import com.zq.zqbao.data.remote.model.NovelHomeResponseDto
import com.zq.zqbao.data.remote.model.NovelRankingListDto
import com.zq.zqbao.data.remote.model.NovelRankingMetaDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressRequest
import com.zq.zqbao.data.remote.model.NovelStatusDto
import com.zq.zqbao.data.remote.model.QueryAdvPriceResponse
import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import com.zq.zqbao.data.remote.model.SleepClaimRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.UploadedFile
import com.zq.zqbao.data.remote.model.WalkerExchangeRequest
import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest
import com.zq.zqbao.data.remote.model.WalkerStepSyncResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.feature.feedback.PageResult
import com.zq.zqbao.feature.sleep.SimplePage
import com.zq.zqbao.data.remote.model.EatClaimRequest
import com.zq.zqbao.feature.eat.EatClaimResponse
import com.zq.zqbao.feature.eat.EatPageResponse
import com.zq.zqbao.feature.sleep.SleepClaimResponse
import com.zq.zqbao.feature.sleep.SleepIncomeRecord
import com.zq.zqbao.feature.sleep.SleepPageResponse
import com.zq.zqbao.data.remote.model.FoodCategoryData
import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.data.remote.model.FoodLogResponse
import com.zq.zqbao.data.remote.model.FoodRecordRequest
import com.zq.zqbao.data.remote.model.FoodSearchResponse
import com.zq.zqbao.data.remote.model.FoodTargetRequest
import com.zq.zqbao.feature.question.AnswerRequest
import com.zq.zqbao.feature.question.AnswerResult
import com.zq.zqbao.feature.question.CardInfo
import com.zq.zqbao.feature.question.QuestionPage
import com.zq.zqbao.feature.question.TwoAuthRequest
import com.zq.zqbao.feature.question.TwoAuthResponse
import com.zq.zqbao.feature.question.WrongAnswer
import com.zq.zqbao.feature.vitality.VitalityPageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's HTTP API, relative to a base URL ending in "/api/". Paths the code names (user/track,
 * user/config, the novel endpoints, ad placement and reporting, oss/upload) are used as named; the
 * others follow the same app/<area>/<action> form. Every call answers the ApiResponse envelope.
 */
interface ApiService {

    // ── session ──
    @POST("app/user/track")
    suspend fun trackUser(@Body request: TrackRequest): ApiResponse<TrackResponse>

    @GET("app/user/config")
    suspend fun getAppInitConfig(): ApiResponse<AppInitConfigResponse>

    @POST("app/user/wechat-login")
    suspend fun wechatLogin(@Body request: WechatLoginRequest): ApiResponse<TrackResponse>

    // ── websocket ──
    @POST("app/im/ws-ticket")
    suspend fun createImWsTicket(@Body request: ImWsTicketRequest): ApiResponse<ImWsTicketResponse>

    @POST("app/im/lifecycle/in-app")
    suspend fun markLifecycleInApp(@Body body: Map<String, String>): ApiResponse<Any>

    // ── novel ──
    @GET("app/novel/home")
    suspend fun getNovelHome(
        @Query("audience") audience: String,
        @Query("rankingType") rankingType: String,
        @Query("recommendPage") recommendPage: Int,
        @Query("recommendPageSize") recommendPageSize: Int,
    ): ApiResponse<NovelHomeResponseDto>

    @GET("app/novel/ranking-meta")
    suspend fun getNovelRankingMeta(@Query("audience") audience: String): ApiResponse<NovelRankingMetaDto>

    @GET("app/novel/rankings")
    suspend fun getNovelRankings(
        @Query("audience") audience: String,
        @Query("rankingType") rankingType: String,
        @Query("categoryId") categoryId: Long?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int?,
    ): ApiResponse<NovelRankingListDto>

    @GET("app/novel/books")
    suspend fun getNovelBooks(
        @Query("categoryId") categoryId: Long?,
        @Query("audience") audience: String,
        @Query("keyword") keyword: String?,
        @Query("sortBy") sortBy: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<NovelBookListBlockDto>

    @GET("app/novel/books/{bookId}")
    suspend fun getNovelBookDetail(@Path("bookId") bookId: Long): ApiResponse<NovelBookDetailDto>

    @GET("app/novel/books/{bookId}/chapters")
    suspend fun getNovelChapters(@Path("bookId") bookId: Long): ApiResponse<NovelChapterListDto>

    @GET("app/novel/chapters/{chapterId}")
    suspend fun getNovelChapterContent(@Path("chapterId") chapterId: Long): ApiResponse<NovelChapterContentDto>

    @GET("app/novel/bookshelf")
    suspend fun getNovelBookshelf(): ApiResponse<NovelBookListBlockDto>

    @POST("app/novel/bookshelf")
    suspend fun addNovelBookshelf(@Body request: NovelBookshelfActionRequest): ApiResponse<Any>

    @DELETE("app/novel/bookshelf/{bookId}")
    suspend fun removeNovelBookshelf(@Path("bookId") bookId: Long): ApiResponse<Any>

    @POST("app/novel/bookshelf/batch-remove")
    suspend fun batchRemoveNovelBookshelf(@Body request: NovelBatchBookIdsRequest): ApiResponse<Any>

    @GET("app/novel/history")
    suspend fun getNovelHistory(): ApiResponse<NovelBookListBlockDto>

    @POST("app/novel/history/batch-remove")
    suspend fun batchRemoveNovelHistory(@Body request: NovelBatchBookIdsRequest): ApiResponse<Any>

    @GET("app/novel/reading-progress/{bookId}")
    suspend fun getNovelReadingProgress(@Path("bookId") bookId: Long): ApiResponse<NovelReadingProgressDto>

    @POST("app/novel/reading-progress")
    suspend fun saveNovelReadingProgress(@Body request: NovelReadingProgressRequest): ApiResponse<Any>

    @GET("app/novel/status")
    suspend fun getNovelStatus(): ApiResponse<NovelStatusDto>

    // ── ads ──
    @GET("app/ad/placement")
    suspend fun getAdPlacement(
        @Query("adType") adType: String,
        @Query("sceneId") sceneId: String,
        @Query("coinTypeKey") coinTypeKey: String?,
        @Query("flowType") flowType: Int?,
        @Query("width") width: Int?,
        @Query("height") height: Int?,
    ): ApiResponse<AdPlacementData>

    @POST("app/ad/bidding-log")
    suspend fun reportAdBiddingLog(@Body request: AdBiddingLogRequest): ApiResponse<Any>

    @POST("app/ad/watch-info")
    suspend fun reportAdWatchInfo(@Body request: AdWatchInfoRequest): ApiResponse<Any>

    @POST("app/ad/sendAdvTypeByType")
    suspend fun sendAdvTypeByType(@Body request: SendAdvTypeRequest): ApiResponse<Any>

    @POST("app/ad/reward-notify")
    suspend fun registerRewardTransId(@Body request: RewardNotifyRequest): ApiResponse<Any>

    @GET("app/ad/queryAdvPrice")
    suspend fun queryAdvPrice(@Query("adSessionId") adSessionId: String): ApiResponse<QueryAdvPriceResponse>

    @GET("app/ad/reward-fail-prompt")
    suspend fun getRewardedAdLoadFailPrompt(): ApiResponse<RewardedAdLoadFailPrompt>

    // ── agent ──
    @GET("app/agent/home")
    suspend fun getAgentHome(): ApiResponse<AgentHomeResponse>

    @GET("app/agent/income-stats")
    suspend fun getAgentIncomeStats(@Query("startDate") startDate: String?, @Query("endDate") endDate: String?): ApiResponse<AgentIncomeStatsResponse>

    @GET("app/agent/daily-income")
    suspend fun getAgentDailyIncome(@Query("date") date: String): ApiResponse<AgentDailyIncomeResponse>

    @GET("app/agent/wallet")
    suspend fun getAgentWallet(): ApiResponse<AgentWalletResponse>

    @GET("app/agent/wallet-bills")
    suspend fun getAgentWalletBills(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<AgentWalletBillPage>

    @POST("app/agent/withdraw")
    suspend fun agentWithdraw(@Body request: AgentWithdrawRequest): ApiResponse<AgentWithdrawResponse>

    // ── feedback ──
    @GET("app/feedback/page-config")
    suspend fun getFeedbackPageConfig(): ApiResponse<FeedbackPageResponse>

    @GET("app/feedback/my")
    suspend fun getMyFeedback(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<PageResult<MyFeedbackItem>>

    @POST("app/feedback/submit")
    suspend fun submitFeedback(@Body request: FeedbackSubmitRequest): ApiResponse<FeedbackSubmitResponse>

    @POST("app/feedback/supplement")
    suspend fun submitFeedbackSupplement(@Body request: FeedbackSupplementRequest): ApiResponse<FeedbackSubmitResponse>

    @Multipart
    @POST("app/oss/upload")
    suspend fun uploadFeedbackImages(
        @Part files: List<MultipartBody.Part>,
        @Part("biz") biz: RequestBody,
    ): ApiResponse<List<UploadedFile>>

    // ── sleep ──
    @GET("app/sleep/page")
    suspend fun sleepPage(): ApiResponse<SleepPageResponse>

    @GET("app/sleep/income-records")
    suspend fun sleepIncomeRecords(@Query("page") page: Int): ApiResponse<SimplePage<SleepIncomeRecord>>

    @POST("app/sleep/start")
    suspend fun sleepStart(): ApiResponse<SleepPageResponse>

    @POST("app/sleep/claim")
    suspend fun sleepClaimCoins(@Body request: SleepClaimRequest): ApiResponse<SleepClaimResponse>

    // ── walker ──
    @POST("app/walker/exchange")
    suspend fun exchangeWalker(@Body request: WalkerExchangeRequest): ApiResponse<Any>

    @POST("app/walker/steps/sync")
    suspend fun syncWalkerSteps(@Body request: WalkerStepSyncRequest): ApiResponse<WalkerStepSyncResponse>

    // ── eat ──
    @GET("app/eat/page")
    suspend fun eatPage(): ApiResponse<EatPageResponse>

    @POST("app/eat/claim")
    suspend fun eatClaim(@Body request: EatClaimRequest): ApiResponse<EatClaimResponse>

    // ── question ──
    @GET("app/question/list")
    suspend fun fetchQuestions(): ApiResponse<QuestionPage>

    @POST("app/question/answer")
    suspend fun submitQuestionAnswer(@Body request: AnswerRequest): ApiResponse<AnswerResult>

    @GET("app/question/wrong-book")
    suspend fun fetchWrongAnswers(): ApiResponse<List<WrongAnswer>>

    @POST("app/user/twoauth")
    suspend fun verifyTwoauth(@Body request: TwoAuthRequest): ApiResponse<TwoAuthResponse>

    @GET("app/user/card-info")
    suspend fun fetchCardInfo(): ApiResponse<CardInfo>

    // ── vitality ──
    @GET("app/vitality/page")
    suspend fun vitalityPage(): ApiResponse<VitalityPageResponse>

    // ── food ──
    @GET("app/food/categories")
    suspend fun foodCategories(): ApiResponse<List<FoodCategoryData>>

    @GET("app/food/items")
    suspend fun foodItems(@Query("categoryId") categoryId: Long?): ApiResponse<List<FoodItemData>>

    @GET("app/food/search")
    suspend fun searchFood(@Query("keyword") keyword: String): ApiResponse<FoodSearchResponse>

    @GET("app/food/records")
    suspend fun foodRecords(): ApiResponse<FoodLogResponse>

    @POST("app/food/records")
    suspend fun addFoodRecord(@Body request: FoodRecordRequest): ApiResponse<FoodLogResponse>

    @DELETE("app/food/records/{id}")
    suspend fun deleteFoodRecord(@Path("id") id: Long): ApiResponse<FoodLogResponse>

    @POST("app/food/target")
    suspend fun setFoodTarget(@Body request: FoodTargetRequest): ApiResponse<FoodLogResponse>

    // ── fuli (earn tab) ──
    @GET("app/fuli/page")
    suspend fun fuliPage(): ApiResponse<FuliPageResponse>

    @POST("app/fuli/sign-in")
    suspend fun fuliSignIn(): ApiResponse<FuliClaimResponse>

    @POST("app/fuli/task/claim")
    suspend fun claimFuliTask(@Body request: FuliTaskClaimRequest): ApiResponse<FuliClaimResponse>

    @GET("app/fuli/withdraw-config")
    suspend fun fuliWithdrawConfig(): ApiResponse<FuliWithdrawConfig>

    @GET("app/fuli/coin-flows")
    suspend fun fuliCoinFlows(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<FuliAccountFlowPage>

    @GET("app/fuli/cash-flows")
    suspend fun fuliCashFlows(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<FuliAccountFlowPage>

    @GET("app/fuli/member-withdraw/page")
    suspend fun memberWithdrawPage(): ApiResponse<MemberWithdrawPage>

    @POST("app/fuli/member-withdraw")
    suspend fun memberWithdraw(@Body request: MemberWithdrawRequest): ApiResponse<MemberWithdrawResult>

    @GET("app/fuli/withdraw-records")
    suspend fun fuliWithdrawRecords(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<WithdrawRecordPage>

    @GET("app/fuli/withdraw-status")
    suspend fun fuliWithdrawStatus(@Query("id") id: Int): ApiResponse<WithdrawStatusResponse>

    @GET("app/yuyue/page")
    suspend fun reservePage(): ApiResponse<FuliReservePageResponse>

    @POST("app/yuyue/reserve")
    suspend fun reserve(@Body request: FuliReserveRequest): ApiResponse<FuliReserveResult>

    @POST("app/yuyue/claim")
    suspend fun claimReserve(@Body request: FuliReserveClaimRequest): ApiResponse<FuliReserveResult>

    @POST("app/fuli/redbag/settle")
    suspend fun settleRedBag(@Body request: RedBagSettleRequest): ApiResponse<RedBagSettleResponse>

    // ── VIP levels ──
    @GET("app/vip/config")
    suspend fun vipConfig(): ApiResponse<VipConfigResponse>

    // ── recipes ──
    @GET("app/caipu/categories")
    suspend fun caipuCategories(): ApiResponse<List<RecipeCategoryData>>

    @GET("app/caipu/recipes")
    suspend fun caipuRecipes(
        @Query("categoryId") categoryId: Long?,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<RecipePageResponse>

    @GET("app/caipu/recipes/{id}")
    suspend fun caipuRecipeDetail(@Path("id") id: Long): ApiResponse<CaipuDetailResponse>

    @GET("app/caipu/collections")
    suspend fun caipuCollections(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<RecipePageResponse>

    @POST("app/caipu/collections")
    suspend fun caipuCollect(@Body request: RecipeCollectRequest): ApiResponse<RecipeData>

    @DELETE("app/caipu/collections/{id}")
    suspend fun caipuUncollect(@Path("id") recipeId: Long): ApiResponse<RecipeData>

    @GET("app/caipu/videos")
    suspend fun caipuVideos(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResponse<CaipuVideoListResponse>

    // ── process init (wt-di): push channels, tracked events ──
    @GET("app/push/configs")
    suspend fun pushConfigs(): ApiResponse<List<com.zq.zqbao.data.remote.model.PushConfig>>

    @POST("app/user-event/batch")
    suspend fun userEventBatch(@Body request: com.zq.zqbao.data.remote.model.UserEventBatchRequest): ApiResponse<Map<String, Any>>
    // ── main screen: version check ──
    @GET("app/version/check")
    suspend fun checkVersion(
        @Query("version") version: String,
        @Query("channel") channel: String,
        @Query("platform") platform: String,
    ): ApiResponse<VersionCheckResponse>
    // ── splash ──
    /** The device facts reported at launch. */
    @POST("app/user/device-info")
    suspend fun reportDeviceInfo(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    // ── login ──
    /** Sends a login code by SMS to body["phone"]. */
    @POST("app/user/sms/send")
    suspend fun sendSmsCode(@Body body: Map<String, String>): ApiResponse<Any>

    /** Logs in with body["phone"] and the SMS body["code"]; the account is found or created by phone. */
    @POST("app/user/sms-login")
    suspend fun smsLogin(@Body body: Map<String, String>): ApiResponse<TrackResponse>
    // ── teen mode (guardian password) ──
    @GET("app/teen/status")
    suspend fun teenStatus(): ApiResponse<com.zq.zqbao.data.remote.model.TeenModeStatus>

    @POST("app/teen/enable")
    suspend fun teenEnable(@Body request: com.zq.zqbao.data.remote.model.TeenPasswordRequest): ApiResponse<com.zq.zqbao.data.remote.model.TeenModeStatus>

    @POST("app/teen/disable")
    suspend fun teenDisable(@Body request: com.zq.zqbao.data.remote.model.TeenPasswordRequest): ApiResponse<com.zq.zqbao.data.remote.model.TeenModeStatus>

    @POST("app/teen/verify")
    suspend fun teenVerify(@Body request: com.zq.zqbao.data.remote.model.TeenPasswordRequest): ApiResponse<com.zq.zqbao.data.remote.model.TeenModeStatus>

    // ── WeChat group ──
    @GET("app/wechat-group/info")
    suspend fun wechatGroupInfo(): ApiResponse<com.zq.zqbao.data.remote.model.WechatGroupInfo>

    @GET("app/fuli/more-configs")
    suspend fun fuliMoreConfigs(): ApiResponse<List<com.zq.zqbao.data.remote.model.FuliMoreConfigItem>>

    @POST("app/fuli/screenshot/submit")
    suspend fun submitScreenshot(@Body record: com.zq.zqbao.feature.fuli.AdSessionRecord): ApiResponse<com.zq.zqbao.feature.fuli.AdSessionRecord>

    // ── H5 games ──
    /** The games the game list shows, each with its page address and ad settings. */
    @GET("app/game/list")
    suspend fun gameList(): ApiResponse<List<com.zq.zqbao.data.remote.model.Game>>

    // ── walker page and income records ──
    @GET("app/walker/page")
    suspend fun walkerPage(): ApiResponse<com.zq.zqbao.data.remote.model.WalkerPageData>

    @GET("app/walker/records")
    suspend fun walkerRecords(@Query("days") days: Int): ApiResponse<com.zq.zqbao.data.remote.model.WalkerRecordsResponse>
}
