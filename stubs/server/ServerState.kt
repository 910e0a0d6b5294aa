/*
 * The state of the API stand-in (ApiServer) and the logic of each endpoint: users and their
 * sessions, coins and cash, the novel catalogue with bookshelves, history and reading progress,
 * ad placements and rewards, feedback tickets and uploads, sleep records, walker steps and the
 * event batches. Every answer is computed from the request and this state. The settings at the top
 * are the operator's; tests and the run command may change them.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.zq.zqbao.data.remote.model.WalkerStepSyncResponse
import com.zq.zqbao.data.remote.model.AdPlacementConfig
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.AdPlacementGroupItem
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeRecord
import com.zq.zqbao.data.remote.model.AgentIncomeSection
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentShareInfo
import com.zq.zqbao.data.remote.model.AgentWalletBill
import com.zq.zqbao.data.remote.model.AgentWalletBillPage
import com.zq.zqbao.data.remote.model.AgentWalletResponse
import com.zq.zqbao.data.remote.model.AgentWithdrawResponse
import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.ConfigItem
import com.zq.zqbao.data.remote.model.FeedbackCategoryOption
import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse
import com.zq.zqbao.data.remote.model.ImWsTicketResponse
import com.zq.zqbao.data.remote.model.MyFeedbackItem
import com.zq.zqbao.data.remote.model.NovelBookDetailDto
import com.zq.zqbao.data.remote.model.NovelBookListBlockDto
import com.zq.zqbao.data.remote.model.FuliAccountFlowItem
import com.zq.zqbao.data.remote.model.FuliClaimResponse
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.FuliAccountFlowPage
import com.zq.zqbao.data.remote.model.FuliReservePageResponse
import com.zq.zqbao.data.remote.model.FuliReserveResult
import com.zq.zqbao.data.remote.model.FuliWithdrawConfig
import com.zq.zqbao.data.remote.model.MemberWithdrawPage
import com.zq.zqbao.data.remote.model.MemberWithdrawResult
import com.zq.zqbao.data.remote.model.WithdrawRecordItem
import com.zq.zqbao.data.remote.model.WithdrawRecordPage
import com.zq.zqbao.data.remote.model.WithdrawStatusResponse
import com.zq.zqbao.data.remote.model.NovelCategoryDto
import com.zq.zqbao.data.remote.model.RedBagSettleResponse
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.data.remote.model.VipConfigResponse
import com.zq.zqbao.data.remote.model.VipInfo
import com.zq.zqbao.data.remote.model.NovelCategoryEntryDto
import com.zq.zqbao.data.remote.model.NovelChapterContentDto
import com.zq.zqbao.data.remote.model.NovelChapterListDto
import com.zq.zqbao.data.remote.model.NovelChapterMetaDto
import com.zq.zqbao.data.remote.model.NovelHomeResponseDto
import com.zq.zqbao.data.remote.model.NovelPaginationDto
import com.zq.zqbao.data.remote.model.NovelRankingListDto
import com.zq.zqbao.data.remote.model.NovelRankingMetaDto
import com.zq.zqbao.data.remote.model.NovelRankingPreviewDto
import com.zq.zqbao.data.remote.model.NovelReadingProgressDto
import com.zq.zqbao.data.remote.model.NovelSearchDto
import com.zq.zqbao.data.remote.model.NovelStatusDto
import com.zq.zqbao.data.remote.model.NovelTabDto
import com.zq.zqbao.data.remote.model.QueryAdvPriceResponse
import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.UploadedFile
import com.zq.zqbao.data.remote.model.UserInfo
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.feedback.PageResult
import com.zq.zqbao.feature.eat.EatClaimResponse
import com.zq.zqbao.feature.eat.EatMealSlot
import com.zq.zqbao.feature.eat.EatPageResponse
import com.zq.zqbao.feature.sleep.SimplePage
import com.zq.zqbao.feature.sleep.SleepClaimResponse
import com.zq.zqbao.feature.sleep.SleepIncomeRecord
import com.zq.zqbao.feature.sleep.SleepPageResponse
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import okhttp3.Headers
import okhttp3.HttpUrl

class ServerState {
    // ── the operator's settings ──
    var clock: () -> Long = System::currentTimeMillis
    /** user/config's configList, by name; ipAddress is added per request. */
    val config = linkedMapOf(
        "maxAmount" to "100", "event" to "1", "appListEnabled" to "0", "caipuDrawAdInterval" to "5",
        "advCpTime" to "30", "advCoin" to """{"coin":100,"cash":0.01}""", "teenTimeLockMinutes" to "40",
    )
    /** The app's ICP filing number, which ad placements carry (the about page's footer). */
    var beian = "沪ICP备00000000号-1A"
    /** Coins per yuan of ad revenue, and coins per yuan of cash at withdrawal. */
    var rate = 10000.0
    var dhrate = 10000.0
    /** Users registered from these channels are in review mode (fk 1). */
    val reviewChannels = mutableSetOf<String>()
    var tokenTtlMillis = 2 * 60 * 60 * 1000L
    var ticketTtlMillis = 60_000L
    /** Coins a sleeping user earns per minute, and at most per night. */
    var sleepCoinsPerMinute = 1.0
    var sleepMaxCoins = 600.0
    var walkerStepsPerCoin = 10L
    var walkerDailyMaxSteps = 20_000L
    /** Earn tab: the coins of each day of a 7-day sign-in streak; the watch-video task's coins and daily limit; the novel-reading task's minutes and coins. */
    val signRewards = mutableListOf(10.0, 20.0, 30.0, 40.0, 50.0, 60.0, 100.0)
    var videoTaskCoins = 100.0
    var videoTaskDailyLimit = 10
    var readTaskMinutes = 10
    var readTaskCoins = 200.0
    /** Reserve-for-coins: the coins a claim pays, and whether reserving needs a watched video. */
    var reserveCoins = 500.0
    var reserveAdRequired = false
    /** Red-bag rain: rounds a user may play a day, and at most how many bags a second a round can hit. */
    var redbagDailyRounds = 5
    var redbagBagsPerSecond = 3
    val withdrawAmounts = mutableListOf(0.3, 1.0, 5.0, 10.0)
    /** Earn tab: the entries of the "more welfare" sheet, shown by their order. */
    val fuliMoreConfigs = mutableListOf(
        com.zq.zqbao.data.remote.model.FuliMoreConfigItem(3, "红包雨", 3), com.zq.zqbao.data.remote.model.FuliMoreConfigItem(1, "预约得金币", 1),
        com.zq.zqbao.data.remote.model.FuliMoreConfigItem(2, "提现", 2),
    )
    /** An inviter's share of the cash its invitees earn, and its inviter's (team) share. */
    var inviteCommission = 0.2
    var teamCommission = 0.05
    /** Withdrawal methods by type. */
    val withdrawMethods = linkedMapOf(1 to "微信", 2 to "支付宝")
    var inviteLinkBase = "https://activity.example/invite.html"
    /** VIP level names by the coins earned in all to reach them. */
    val vipLevels = linkedMapOf(0L to "普通会员", 10_000L to "白银会员", 100_000L to "黄金会员")
    /** By VIP level index: the share of a withdrawal paid out (percent) and the withdrawals a day; level 0 (non-members) may only take the smallest amount. */
    val withdrawPayoutPercent = mutableListOf(80.0, 90.0, 100.0)
    val withdrawDailyLimit = mutableListOf(1, 3, 5)
    /** Each VIP level's extra share on withdrawals, by level index. */
    val vipRates = mutableListOf(0.0, 0.05, 0.1)
    val feedbackCategories = mutableListOf(
        FeedbackCategoryOption("bug", "功能异常"), FeedbackCategoryOption("coin", "金币提现"),
        FeedbackCategoryOption("ad", "广告问题"), FeedbackCategoryOption("other", "其他建议"),
    )
    /** Vendor push channels the app gets from app/push/configs (wt-di). */
    val pushConfigs = mutableListOf<com.zq.zqbao.data.remote.model.PushConfig>()
    var failPrompt = RewardedAdLoadFailPrompt(message = "广告加载失败，请稍后再试", version = 1, updatedAt = now())

    // ── wiring set by ApiServer ──
    internal var origin: () -> String = { "" }
    internal var push: (Long, WsMessage) -> Int = { _, _ -> 0 }

    // ── state ──
    val users = linkedMapOf<Long, User>()
    private val sessions = hashMapOf<String, Session>()
    private val tickets = hashMapOf<String, Ticket>()
    private val usedLoginCodes = hashSetOf<String>()
    val placements = linkedMapOf<String, String>()
    val adSessions = hashMapOf<String, AdSession>()
    val biddingLogs = mutableListOf<Map<String, Any?>>()
    val books = linkedMapOf<Long, Book>()
    val categories = linkedMapOf(1L to "都市", 2L to "玄幻", 3L to "言情", 4L to "悬疑")
    private val files = hashMapOf<String, StoredFile>()
    val requestLog = mutableListOf<LogEntry>()
    private var nextId = 10_000L
    /** The quiz, real-name and vitality state. */
    val quiz = QuizState(this)
    /** The food log state. */
    val food = FoodServerState(this)
    /** The recipes, collections and recipe video feed. */
    val caipu = CaipuServerState()
    /** The app's releases and the version check. */
    val versions = VersionServerState(this)
    /** Teen mode: each account's guardian password. */
    val teen = TeenServerState()
    /** The H5 games and their pages. */
    val games = GameServerState(this)

    init {
        listOf(
            Triple("长街灯火", 1L, "MALE"), Triple("九域剑尊", 2L, "MALE"), Triple("星河入梦", 3L, "FEMALE"),
            Triple("雾城疑案", 4L, "ALL"), Triple("山海行记", 2L, "ALL"), Triple("晚风与你", 3L, "FEMALE"),
        ).forEachIndexed { i, (title, category, audience) -> addBook(title, "作者${i + 1}", category, audience, 12 + 4 * i, finished = i % 2 == 1) }
    }

    class User(val id: Long, var deviceId: String?, var channel: String?) {
        val uid = "U$id"
        val code: String = (id * 7919 + 1_000_000).toString(36).uppercase()
        var name: String? = "游客$id"
        var avatar: String? = null
        var role = "guest"
        var disabled = false
        var coins = 0.0
        var cash = 0.0
        var earnedCoins = 0.0
        val ledger = mutableListOf<Map<String, Any?>>()
        val bookshelf = linkedMapOf<Long, Long>()
        val history = linkedMapOf<Long, Long>()
        val progress = hashMapOf<Long, Map<String, Any?>>()
        var readMinutes = 0L
        var sleep: Sleep? = null
        /** The facts of the device last reported at launch (app/user/device-info). */
        var deviceInfo: Map<String, String> = emptyMap()
        val sleepIncome = mutableListOf<SleepIncomeRecord>()
        val sleepClaims = hashMapOf<String, SleepClaimResponse>()
        /** This user's meal claims by "<day>:<mealKey>". */
        val meals = hashMapOf<String, EatClaimResponse>()
        /** Reward pair ids (a sleep or meal claim) already doubled by an ad. */
        val doubled = mutableSetOf<String>()
        val walkerSteps = hashMapOf<String, Long>()
        val signDays = sortedSetOf<String>()
        val withdrawCounts = hashMapOf<String, Int>()
        val withdrawRequests = hashMapOf<String, MemberWithdrawResult>()
        /** Every withdrawal, oldest first. */
        val withdrawRecords = mutableListOf<WithdrawRecordItem>()
        /** Task claims by "<day>:<taskKey>". */
        val taskClaims = hashMapOf<String, Int>()
        /** The day of the open reservation, the last day a reservation was claimed, and the ad tickets spent on them. */
        var reserveDay: String? = null
        var reserveClaimedDay: String? = null
        val usedAdTickets = mutableSetOf<String>()
        val redbagRounds = hashMapOf<String, Int>()
        val redbagSettles = hashMapOf<String, RedBagSettleResponse>()
        /** Screenshot-review submissions by "<day>:<taskKey>". */
        val screenshots = hashMapOf<String, com.zq.zqbao.feature.fuli.AdSessionRecord>()
        val walkerExchanged = hashMapOf<String, Long>()
        val walkerExchanges = hashMapOf<String, Map<String, Any?>>()
        /** Each day's walker income: the steps exchanged and the coins of the exchanges and their bonus ads. */
        val walkerIncome = hashMapOf<String, com.zq.zqbao.data.remote.model.WalkerRecord>()
        val feedback = mutableListOf<FeedbackTicket>()
        val adTypeReports = linkedMapOf<String, Int>()
        val events = mutableListOf<JsonElement>()
        var inApp = false
        var invitedBy: Long? = null
        var lifecycle: String? = null
        val deliveredIm = mutableSetOf<String>()
        /** Reading sessions by session key ("<bookId>"), and each day's read seconds and rewarded chapter ids. */
        val readingSessions = hashMapOf<Long, Long>()
        val readSeconds = hashMapOf<String, Long>()
        val rewardedChapters = hashMapOf<String, MutableSet<Long>>()
        /** Each day's claimed novel chests, by chest type. */
        val claimedChests = hashMapOf<String, MutableSet<Int>>()
        fun info() = UserInfo(id, uid, "guest_$id", name, avatar, code, role)
    }

    class Session(val token: String, val refreshToken: String, val userId: Long, var expiresAt: Long)
    class Ticket(val ticket: String, val token: String, val userId: Long, val deviceId: String, val expiresAt: Long)
    class Sleep(val recordId: Long, val startedAt: Long)
    class FeedbackTicket(val id: Long, val categoryName: String, val content: MutableList<String>, val images: MutableList<String>, var status: Int, var updatedAt: String)
    class AdSession(val id: String, val userId: Long) {
        var ecpm = 0.0
        var adType: String? = null
        var coin = 0.0
        var cash = 0.0
        val transIds = mutableSetOf<String>()
    }
    class Book(val id: Long, val title: String, val author: String, val categoryId: Long, val audience: String, val finished: Boolean,
               val score: Double, val createdAt: Long, val intro: String, val chapters: List<Chapter>) {
        var readCount = 0L
        var searchCount = 0L
    }
    class Chapter(val id: Long, val bookId: Long, val no: Int, val title: String, val content: String) {
        /** Chapters after the tenth are VIP chapters: readable, but they earn no chapter coins and are not counted. */
        val vip: Boolean get() = no > VIP_FROM
    }
    class StoredFile(val contentType: String, val bytes: ByteArray)
    class Part(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray)
    data class LogEntry(val method: String, val route: String, val userId: Long?, val code: Int)
    class ApiError(val code: Int, message: String) : Exception(message)

    class Call(val method: String, val route: String, val url: HttpUrl, val user: User?, val headers: Headers,
               val json: JsonElement?, val parts: List<Part>, val ip: String) {
        val body: JsonObject get() = json?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        fun query(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
        fun int(name: String, default: Int) = query(name)?.toIntOrNull() ?: default
        val me: User get() = user!!
    }

    /** Adds a book with [chapterCount] chapters of generated text; answers it. */
    @Synchronized
    fun addBook(title: String, author: String, categoryId: Long, audience: String, chapterCount: Int, finished: Boolean): Book {
        val id = ++nextId
        val chapters = (1..chapterCount).map { no ->
            val paragraphs = (1..6).joinToString("\n") { "《$title》第${no}章第${it}段：${author}笔下的故事继续展开。" }
            Chapter(++nextId, id, no, "第${no}章", paragraphs)
        }
        return Book(id, title, author, categoryId, audience, finished, 7.0 + (title.length % 3), clock(),
            "$author 的${categories[categoryId]}小说《$title》", chapters).also { books[id] = it }
    }

    // ── sessions ──

    @Synchronized fun log(entry: LogEntry) {
        requestLog += entry
        if (requestLog.size > 1000) requestLog.removeAt(0)
    }

    @Synchronized fun sessionFor(token: String?): Session? = token?.let { sessions[it] }

    /** The user of a token that is known and not expired. */
    @Synchronized fun userFor(token: String?): User? =
        sessionFor(token)?.takeIf { it.expiresAt > clock() }?.let { users[it.userId] }

    @Synchronized fun expire(token: String) {
        sessions[token]?.expiresAt = clock() - 1
    }

    @Synchronized fun redeemTicket(ticket: String, deviceId: String?): Session? {
        val t = tickets.remove(ticket)?.takeIf { it.expiresAt > clock() && (deviceId == null || deviceId == it.deviceId) } ?: return null
        return sessions[t.token]
    }

    @Synchronized fun file(path: String): StoredFile? = files[path]
    @Synchronized fun putFile(path: String, file: StoredFile) { files[path] = file }

    private fun issue(user: User): Session {
        val session = Session(UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().replace("-", ""), user.id, clock() + tokenTtlMillis)
        sessions[session.token] = session
        return session
    }

    private fun credit(user: User, coin: Double, cash: Double, source: String) {
        user.coins += coin
        user.cash += cash
        user.earnedCoins += coin
        user.ledger += mapOf("coin" to coin, "cash" to cash, "source" to source, "time" to now())
        // Invitation commissions: the inviter earns a share of the invitee's cash, its own inviter a team share.
        if (cash > 0 && !source.startsWith("invite:") && !source.startsWith("team:")) {
            val inviter = user.invitedBy?.let { users[it] } ?: return
            payCommission(inviter, cash * inviteCommission, "invite:${user.id}")
            inviter.invitedBy?.let { users[it] }?.let { payCommission(it, cash * teamCommission, "team:${user.id}") }
        }
    }

    private fun payCommission(user: User, cash: Double, source: String) {
        user.cash += cash
        user.ledger += mapOf("coin" to 0.0, "cash" to cash, "source" to source, "time" to now())
    }

    /** Binds [inviteeId] to the user whose invite code is [inviteCode]; answers the inviter. */
    @Synchronized
    fun bindInviter(inviteeId: Long, inviteCode: String): User {
        val invitee = users[inviteeId] ?: throw ApiError(404, "用户不存在")
        val inviter = users.values.firstOrNull { it.code.equals(inviteCode, ignoreCase = true) } ?: throw ApiError(40002, "邀请码不存在")
        if (inviter.id == invitee.id || invitee.invitedBy != null) throw ApiError(40003, "无法绑定该邀请码")
        invitee.invitedBy = inviter.id
        return inviter
    }

    /** Credits [cash] yuan (and [coin]) to [userId] as earned from [source]; invitation commissions follow. */
    @Synchronized
    fun earn(userId: Long, coin: Double, cash: Double, source: String) = credit(users[userId] ?: throw ApiError(404, "用户不存在"), coin, cash, source)

    private fun fk(user: User) = if (user.channel in reviewChannels) 1 else 0

    // ── routing ──

    @Synchronized
    fun dispatch(call: Call): Any? {
        val r = call.route
        fun id(prefix: String) = r.removePrefix(prefix).substringBefore('/').toLongOrNull() ?: throw ApiError(404, "no such id")
        return when ("${call.method} ${r.replace(Regex("/\\d+"), "/{id}")}") {
            "POST app/user/track" -> track(call)
            "POST app/user/device-info" -> deviceInfo(call)
            "GET app/user/config" -> userConfig(call)
            "POST app/user/wechat-login" -> wechatLogin(call)
            "POST app/user/sms/send" -> sendSms(call)
            "POST app/user/sms-login" -> smsLogin(call)
            "POST app/im/ws-ticket" -> wsTicket(call)
            "POST app/im/lifecycle/in-app" -> call.me.run { inApp = true; lifecycle = call.body.text("reason"); mapOf("inApp" to true) }
            "GET app/novel/home" -> novelHome(call)
            "GET app/novel/ranking-meta" -> NovelRankingMetaDto("排行榜", "每日更新", call.query("audience") ?: "ALL", audienceTabs(), rankingTabs(), categoryDtos())
            "GET app/novel/rankings" -> rankings(call)
            "GET app/novel/books" -> searchBooks(call)
            "GET app/novel/books/{id}" -> bookDto(book(id("app/novel/books/")), call.me, detail = true)
            "GET app/novel/books/{id}/chapters" -> book(id("app/novel/books/")).chapters.let { list ->
                NovelChapterListDto(list.map { meta(it) }, NovelPaginationDto(1, list.size, list.size, list.size, 1, false))
            }
            "GET app/novel/chapters/{id}" -> chapter(call, id("app/novel/chapters/"))
            "GET app/novel/bookshelf" -> NovelBookListBlockDto("我的书架", call.me.bookshelf.keys.reversed().mapNotNull { books[it] }.map { bookDto(it, call.me) })
            "POST app/novel/bookshelf" -> book(call.body.text("bookId")?.toLongOrNull() ?: -1).let {
                call.me.bookshelf.remove(it.id)
                call.me.bookshelf[it.id] = clock()
                mapOf("bookId" to it.id, "bookshelfCount" to call.me.bookshelf.size)
            }
            "DELETE app/novel/bookshelf/{id}" -> mapOf("removed" to (call.me.bookshelf.remove(id("app/novel/bookshelf/")) != null), "bookshelfCount" to call.me.bookshelf.size)
            "POST app/novel/bookshelf/batch-remove" -> batchRemove(call, call.me.bookshelf)
            "GET app/novel/history" -> NovelBookListBlockDto("最近阅读", call.me.history.keys.reversed().mapNotNull { books[it] }.map { bookDto(it, call.me) })
            "POST app/novel/history/batch-remove" -> batchRemove(call, call.me.history)
            "GET app/novel/reading-progress/{id}" -> progressDto(call.me, book(id("app/novel/reading-progress/")).id) ?: NovelReadingProgressDto()
            "POST app/novel/reading-progress" -> saveProgress(call)
            "GET app/novel/status" -> NovelStatusDto(books.size, "novel", "ENABLED",
                NovelStatusDto.Tenant(call.headers["companyId"]?.toLongOrNull(), call.headers["appId"]))
            "GET app/ad/placement" -> placement(call)
            "POST app/ad/bidding-log" -> call.body.let { b ->
                biddingLogs += mapOf("userId" to call.me.id, "adid" to b.text("adid"), "type" to b.text("type"), "adType" to b.text("adType"),
                    "codeName" to b.text("codeName"), "datetime" to b.text("datetime"))
                if (biddingLogs.size > 10_000) biddingLogs.removeAt(0)
                mapOf("logged" to biddingLogs.count { it["userId"] == call.me.id })
            }
            "POST app/ad/watch-info" -> watchInfo(call)
            "POST app/ad/sendAdvTypeByType" -> call.body.let { b ->
                val key = "${b.text("type")}@${b.text("adPosition")}"
                call.me.adTypeReports[key] = (call.me.adTypeReports[key] ?: 0) + 1
                mapOf("type" to b.text("type"), "reported" to call.me.adTypeReports[key])
            }
            "POST app/ad/reward-notify" -> rewardNotify(call)
            "GET app/ad/queryAdvPrice" -> adSessions[call.query("adSessionId")]?.takeIf { it.userId == call.me.id }
                ?.let { QueryAdvPriceResponse(it.coin, it.cash) } ?: throw ApiError(40401, "广告会话不存在")
            "GET app/ad/reward-fail-prompt" -> failPrompt
            "GET app/agent/home" -> agentHome(call.me)
            "GET app/agent/income-stats" -> incomeStats(call)
            "GET app/agent/daily-income" -> dailyIncome(call)
            "GET app/agent/wallet" -> AgentWalletResponse(call.me.cash, paymentMethods())
            "GET app/agent/wallet-bills" -> walletBills(call)
            "POST app/agent/withdraw" -> agentWithdraw(call)
            "GET app/feedback/page-config" -> FeedbackPageResponse(feedbackCategories.toList())
            "GET app/feedback/my" -> myFeedback(call)
            "POST app/feedback/submit" -> submitFeedback(call)
            "POST app/feedback/supplement" -> supplementFeedback(call)
            "POST app/oss/upload" -> upload(call)
            "GET app/sleep/page" -> sleepPage(call.me)
            "GET app/sleep/income-records" -> call.me.sleepIncome.reversed().let { list ->
                val page = call.int("page", 1).coerceAtLeast(1)
                SimplePage(list.drop((page - 1) * 20).take(20), page, list.size, list.size > page * 20)
            }
            "POST app/sleep/start" -> call.me.run {
                if (sleep == null) sleep = Sleep(++nextId, clock())
                sleepPage(this)
            }
            "POST app/sleep/claim" -> sleepClaim(call)
            "GET app/eat/page" -> EatPageResponse(today(), mealSlots.map { eatSlot(call.me, it) })
            "POST app/eat/claim" -> eatClaim(call)
            "POST app/walker/exchange" -> walkerExchange(call)
            "GET app/walker/page" -> walkerPage(call.me)
            "GET app/walker/records" -> walkerRecords(call)
            "GET app/fuli/page" -> fuliPage(call.me)
            "POST app/fuli/sign-in" -> signIn(call.me)
            "POST app/fuli/task/claim" -> claimTask(call)
            "GET app/fuli/withdraw-config" -> FuliWithdrawConfig(call.me.coins, call.me.cash, dhrate)
            "GET app/fuli/coin-flows" -> flowPage(call, cash = false)
            "GET app/fuli/cash-flows" -> flowPage(call, cash = true)
            "GET app/fuli/member-withdraw/page" -> memberWithdrawPage(call.me)
            "POST app/fuli/member-withdraw" -> memberWithdraw(call)
            "GET app/fuli/withdraw-records" -> withdrawRecordPage(call)
            "GET app/fuli/withdraw-status" -> withdrawStatus(call)
            "GET app/yuyue/page" -> reservePage(call.me)
            "POST app/yuyue/reserve" -> reserve(call)
            "POST app/yuyue/claim" -> claimReserve(call)
            "POST app/fuli/redbag/settle" -> settleRedBag(call)
            "GET app/fuli/more-configs" -> fuliMoreConfigs.toList()
            "POST app/fuli/screenshot/submit" -> submitScreenshot(call)
            "GET app/vip/config" -> vipConfig(call.me)
            "POST app/walker/steps/sync" -> walkerSync(call)
            "POST app/user-event/batch" -> eventBatch(call)
            "GET app/push/configs" -> pushConfigs.toList()
            "GET app/question/list" -> quiz.questions(call.me)
            "POST app/question/answer" -> quiz.answer(call)
            "GET app/question/wrong-book" -> quiz.wrongAnswers(call.me)
            "POST app/user/twoauth" -> quiz.twoAuth(call)
            "GET app/user/card-info" -> quiz.cardInfo(call.me)
            "GET app/vitality/page" -> quiz.vitality(call.me)
            "GET app/food/categories" -> food.categoryList()
            "GET app/food/items" -> food.items(call)
            "GET app/food/search" -> food.search(call)
            "GET app/food/records" -> food.log(call.me)
            "POST app/food/records" -> food.add(call)
            "DELETE app/food/records/{id}" -> food.delete(call, id("app/food/records/"))
            "POST app/food/target" -> food.target(call)
            "GET app/caipu/categories" -> caipu.categoryList()
            "GET app/caipu/recipes" -> caipu.list(call)
            "GET app/caipu/recipes/{id}" -> caipu.detail(call, id("app/caipu/recipes/"))
            "GET app/caipu/collections" -> caipu.collection(call)
            "POST app/caipu/collections" -> caipu.collect(call)
            "DELETE app/caipu/collections/{id}" -> caipu.uncollect(call, id("app/caipu/collections/"))
            "GET app/caipu/videos" -> caipu.videoPage(call)
            "GET app/version/check" -> versions.check(call)
            "GET app/teen/status" -> teen.status(call.me)
            "POST app/teen/enable" -> teen.enable(call)
            "POST app/teen/disable" -> teen.disable(call)
            "POST app/teen/verify" -> teen.verify(call)
            "GET app/wechat-group/info" -> wechatGroupInfo()
            "GET app/game/list" -> games.list()
            else -> throw ApiError(404, "no such API: ${call.method} $r")
        }
    }

    // ── WeChat group: the group's QR image, drawn once and served under /files/ ──

    @Synchronized private fun wechatGroupInfo(): com.zq.zqbao.data.remote.model.WechatGroupInfo {
        val path = "wechat_group/qr.png"
        if (path !in files) {
            val img = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, if ((x / 8 + y / 8) % 2 == 0) 0 else 0xFFFFFF)
            val out = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }
            files[path] = StoredFile("image/png", out.toByteArray())
        }
        return com.zq.zqbao.data.remote.model.WechatGroupInfo("福利交流群", "${origin()}/files/$path")
    }

    // ── user ──

    // ── splash: the device report ──
    private fun deviceInfo(call: Call): Map<String, Any?> {
        val me = call.me
        me.deviceInfo = call.body.entrySet().associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }
        return mapOf("userId" to me.id)
    }

    private fun track(call: Call): TrackResponse {
        val b = call.body
        val deviceId = b.text("deviceId") ?: call.headers["deviceId"]?.takeIf { it.isNotBlank() }
            ?: b.text("oaid") ?: call.headers["oaid"]?.takeIf { it.isNotBlank() }
        val known = deviceId?.let { d -> users.values.firstOrNull { it.deviceId == d } }
            ?: sessionFor(call.headers["token"])?.let { users[it.userId] }
        val user = known ?: User(++nextId, deviceId, b.text("channel")).also { users[it.id] = it }
        if (user.deviceId == null) user.deviceId = deviceId
        b.text("channel")?.let { user.channel = it }
        val session = issue(user)
        return TrackResponse(user.info(), session.token, session.refreshToken, user.id, known == null)
    }

    // ── login: SMS codes per phone, the account found or created by phone ──
    /** The code last sent to each phone, with when it was sent. */
    val smsCodes = hashMapOf<String, Pair<String, Long>>()
    private val phoneUsers = hashMapOf<String, Long>()

    private fun phone(call: Call): String =
        call.body.text("phone")?.trim()?.takeIf { Regex("1\\d{10}").matches(it) } ?: throw ApiError(400, "手机号格式不正确")

    private fun sendSms(call: Call): Map<String, Any?> {
        val phone = phone(call)
        val last = smsCodes[phone]
        if (last != null && clock() - last.second < 60_000) throw ApiError(429, "验证码发送过于频繁")
        smsCodes[phone] = (100_000 + java.security.SecureRandom().nextInt(900_000)).toString() to clock()
        return mapOf("phone" to phone, "countdown" to 60)
    }

    private fun smsLogin(call: Call): TrackResponse {
        val phone = phone(call)
        val sent = smsCodes[phone] ?: throw ApiError(400, "请先获取验证码")
        if (clock() - sent.second > 5 * 60_000) throw ApiError(400, "验证码已过期")
        if (call.body.text("code")?.trim() != sent.first) throw ApiError(400, "验证码错误")
        smsCodes.remove(phone)
        val user = phoneUsers[phone]?.let { users[it] } ?: userFor(call.headers["token"])?.takeIf { it.id !in phoneUsers.values }
            ?: User(++nextId, call.headers["deviceId"]?.takeIf { it.isNotBlank() }, call.headers["channel"]).also { users[it.id] = it }
        phoneUsers[phone] = user.id
        user.role = "user"
        val session = issue(user)
        return TrackResponse(user.info(), session.token, session.refreshToken, user.id, false)
    }

    private fun wechatLogin(call: Call): TrackResponse {
        val code = call.body.text("code")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少微信授权码")
        if (!usedLoginCodes.add(code)) throw ApiError(400, "微信授权码已使用")
        val deviceId = call.headers["deviceId"]?.takeIf { it.isNotBlank() }
        val user = userFor(call.headers["token"]) ?: deviceId?.let { d -> users.values.firstOrNull { it.deviceId == d } }
            ?: User(++nextId, deviceId, call.headers["channel"]).also { users[it.id] = it }
        user.role = "user"
        user.name = "微信用户${user.id}"
        val session = issue(user)
        return TrackResponse(user.info(), session.token, session.refreshToken, user.id, false)
    }

    private fun userConfig(call: Call): AppInitConfigResponse {
        val user = call.me
        val gson = Gson()
        val level = vipLevels.keys.last { user.earnedCoins >= it }
        return AppInitConfigResponse(
            user = user.info(),
            vipList = vipLevels.map { (min, name) -> gson.toJsonTree(mapOf("minCoins" to min, "name" to name, "current" to (min == level))) },
            inviteConfig = gson.toJsonTree(mapOf("inviteCode" to user.code, "coins" to user.coins, "cash" to user.cash)),
            withdrawAmountList = withdrawAmounts.map { amount ->
                val coins = floor(amount * dhrate)
                gson.toJsonTree(mapOf("amount" to amount, "coin" to coins, "enabled" to (user.coins >= coins)))
            },
            // Nobody is invited through this API, so the list of invitees stays empty.
            inviteYqList = emptyList(),
            configList = config.map { ConfigItem(it.key, it.value) } + ConfigItem("ipAddress", call.ip) + documentLinks(),
            rate = rate, dhrate = dhrate, fk = fk(user),
        )
    }

    private fun wsTicket(call: Call): ImWsTicketResponse {
        val deviceId = call.body.text("deviceId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少设备ID")
        val ticket = Ticket(UUID.randomUUID().toString().replace("-", ""), call.headers["token"]!!, call.me.id, deviceId, clock() + ticketTtlMillis)
        tickets.values.removeAll { it.expiresAt <= clock() }
        tickets[ticket.ticket] = ticket
        return ImWsTicketResponse(ticket.ticket, deviceId)
    }

    private fun eventBatch(call: Call): Map<String, Any> {
        val events: JsonArray = call.json?.let { if (it.isJsonArray) it.asJsonArray else it.asJsonObject.getAsJsonArray("events") }
            ?: throw ApiError(400, "缺少事件")
        events.forEach { call.me.events += it }
        while (call.me.events.size > 10_000) call.me.events.removeAt(0)
        return mapOf("accepted" to events.size(), "total" to call.me.events.size)
    }

    /** A socket message from [userId]: answers the reply (type, data) or null. */
    @Synchronized
    fun onSocketMessage(userId: Long, type: String, data: Map<*, *>): Pair<String, Any?>? {
        val user = users[userId] ?: return null
        return when (type) {
            "app.lifecycle.state" -> {
                user.inApp = data["inCurrentApp"] == true
                user.lifecycle = data["reason"]?.toString()
                null
            }
            "im.delivered" -> {
                (data["messageIds"] as? List<*>)?.forEach { user.deliveredIm += "${data["conversationId"]}:$it" }
                null
            }
            "walker.steps.sync" -> {
                val requestId = data["requestId"]?.toString()
                val steps = (data["steps"] as? Number)?.toLong()
                if (steps == null || steps < 0) {
                    "message" to mapOf("event" to "walker.steps.sync.error", "requestId" to requestId, "success" to false)
                } else {
                    val day = today()
                    user.walkerSteps[day] = max(user.walkerSteps[day] ?: 0L, steps)
                    "message" to mapOf("event" to "walker.steps.sync.ack", "requestId" to requestId, "success" to true, "steps" to user.walkerSteps[day])
                }
            }
            "novel.reading.start", "novel.reading.resume", "novel.reading.heartbeat", "novel.reading.pause", "novel.reading.exit" ->
                onReading(user, type, data)
            "message" -> if (data["event"] == "baoxiang_query") "message" to chestState(user) else null
            "sleep.coin.query" -> "message" to mapOf(
                "event" to "sleep_coin_query_result", "requestType" to "sleep.coin.query",
                "recordId" to (user.sleep?.recordId ?: 0L), "isSleeping" to (user.sleep != null), "claimableCoin" to claimable(user),
            )
            else -> null
        }
    }

    // ── novel ──

    private fun book(id: Long) = books[id] ?: throw ApiError(404, "书籍不存在")

    private fun audienceTabs() = listOf("ALL" to "全部", "MALE" to "男生", "FEMALE" to "女生").map { NovelTabDto(type = it.first, name = it.second) }

    private val rankingNames = linkedMapOf(
        "RECOMMEND" to "推荐榜", "HOT_READ" to "热读榜", "NEW_BOOK" to "新书榜", "COMPLETED" to "完结榜",
        "ORIGINAL" to "原创榜", "HOT_SEARCH" to "热搜榜", "HIGH_SCORE" to "高分榜",
    )

    private fun rankingTabs() = rankingNames.map { NovelTabDto(type = it.key, name = it.value) }

    private fun categoryDtos() = categories.map { (id, name) -> NovelCategoryDto(id, id, name, name, books.values.count { it.categoryId == id }) }

    private fun forAudience(audience: String?) = books.values.filter { audience == null || audience == "ALL" || it.audience == "ALL" || it.audience == audience }

    private fun ranked(list: List<Book>, type: String?): List<Book> = when (type) {
        "HOT_READ" -> list.sortedByDescending { it.readCount }
        "NEW_BOOK" -> list.sortedByDescending { it.createdAt * 1_000_000 + it.id }
        "COMPLETED" -> list.filter { it.finished }.sortedByDescending { it.readCount }
        "HOT_SEARCH" -> list.sortedByDescending { it.searchCount }
        "HIGH_SCORE" -> list.sortedByDescending { it.score }
        else -> list.sortedByDescending { it.score * (1 + it.readCount) }
    }

    private fun <T> page(list: List<T>, page: Int, size: Int): Pair<List<T>, NovelPaginationDto> {
        val p = page.coerceAtLeast(1)
        val s = size.coerceIn(1, 100)
        val pages = (list.size + s - 1) / s
        return list.drop((p - 1) * s).take(s) to NovelPaginationDto(p, s, list.size, list.size, pages, p < pages)
    }

    private fun novelHome(call: Call): NovelHomeResponseDto {
        val audience = call.query("audience")
        val pool = forAudience(audience)
        val (good, pagination) = page(ranked(pool, "RECOMMEND"), call.int("recommendPage", 1), call.int("recommendPageSize", 10))
        val type = call.query("rankingType") ?: "RECOMMEND"
        return NovelHomeResponseDto(
            search = NovelSearchDto(ranked(pool, "HOT_SEARCH").firstOrNull()?.title),
            categoryEntry = NovelCategoryEntryDto(true, "分类", "全部分类", "${categories.size}个分类"),
            categories = categoryDtos(),
            audienceTabs = audienceTabs(),
            rankingPreview = NovelRankingPreviewDto(rankingNames[type] ?: "排行榜", "更多", rankingTabs(),
                ranked(pool, type).take(5).mapIndexed { i, b -> bookDto(b, call.me, i + 1) }),
            goodBooks = NovelBookListBlockDto("好书推荐", good.map { bookDto(it, call.me) }, pagination),
        )
    }

    private fun rankings(call: Call): NovelRankingListDto {
        val type = call.query("rankingType") ?: "RECOMMEND"
        val categoryId = call.query("categoryId")?.toLongOrNull()
        val pool = forAudience(call.query("audience")).filter { categoryId == null || it.categoryId == categoryId }
        val size = call.int("pageSize", 20)
        val (list, _) = page(ranked(pool, type), call.int("page", 1), size)
        val first = (call.int("page", 1).coerceAtLeast(1) - 1) * size.coerceIn(1, 100)
        return NovelRankingListDto(rankingNames[type] ?: type, categoryId?.let { categories[it] }, type,
            list.mapIndexed { i, b -> bookDto(b, call.me, first + i + 1) })
    }

    private fun searchBooks(call: Call): NovelBookListBlockDto {
        val keyword = call.query("keyword")?.trim()
        val categoryId = call.query("categoryId")?.toLongOrNull()
        val found = forAudience(call.query("audience")).filter {
            (categoryId == null || it.categoryId == categoryId) &&
                (keyword == null || it.title.contains(keyword) || it.author.contains(keyword))
        }
        if (keyword != null) found.forEach { it.searchCount++ }
        val sorted = when (call.query("sortBy")?.lowercase()) {
            "new", "latest", "new_book" -> ranked(found, "NEW_BOOK")
            "hot", "hot_read", "popular" -> ranked(found, "HOT_READ")
            "score", "high_score" -> ranked(found, "HIGH_SCORE")
            else -> ranked(found, "RECOMMEND")
        }
        val (list, pagination) = page(sorted, call.int("page", 1), call.int("pageSize", 20))
        return NovelBookListBlockDto(keyword ?: categoryId?.let { categories[it] } ?: "全部", list.map { bookDto(it, call.me) }, pagination)
    }

    private fun meta(c: Chapter) = NovelChapterMetaDto(c.id, c.id, c.bookId, c.no, c.title, c.content.length, JsonPrimitive(if (c.vip) 1 else 0), 0, true, null)

    private fun progressDto(user: User, bookId: Long) = user.progress[bookId]?.let {
        NovelReadingProgressDto(it["chapterId"] as Long, it["chapterNo"] as Int, it["chapterTitle"] as String)
    }

    /** A book as lists show it; the [detail] also names its latest chapter. */
    private fun bookDto(b: Book, user: User, rank: Int? = null, detail: Boolean = false): NovelBookDetailDto {
        val last = b.chapters.last()
        val status = if (b.finished) "COMPLETED" else "SERIAL"
        return NovelBookDetailDto(
            bookId = b.id, id = b.id, title = b.title, authorName = b.author, author = b.author,
            categoryName = categories[b.categoryId], audience = b.audience, serialStatus = status,
            serialStatusText = if (b.finished) "已完结" else "连载中", displayScore = "%.1f".format(Locale.ROOT, b.score),
            score = b.score.toString(), rewardCoinsPerChapter = COINS_PER_CHAPTER, coinsPerChapter = COINS_PER_CHAPTER, latestChapter = if (detail) meta(last) else null,
            chapterCount = b.chapters.size, readingProgress = progressDto(user, b.id), displayReadCount = "${b.readCount}人在读",
            readCount = b.readCount, wordCount = b.chapters.sumOf { it.content.length.toLong() }, intro = b.intro, rank = rank,
            isInBookshelf = b.id in user.bookshelf, bookshelfId = user.bookshelf[b.id]?.let { b.id },
            lastReadAt = user.history[b.id]?.let { format(it) },
        )
    }

    private fun chapter(call: Call, id: Long): NovelChapterContentDto {
        val c = books.values.firstNotNullOfOrNull { b -> b.chapters.firstOrNull { it.id == id } } ?: throw ApiError(404, "章节不存在")
        books[c.bookId]!!.readCount++
        call.me.history.remove(c.bookId)
        call.me.history[c.bookId] = clock()
        val hash = MessageDigest.getInstance("SHA-1").digest(c.content.toByteArray()).joinToString("") { "%02x".format(it) }
        return NovelChapterContentDto(c.id, c.id, c.bookId, c.no, c.title, c.content.length, JsonPrimitive(if (c.vip) 1 else 0), 0, true, if (c.vip) "VIP" else "FREE", c.content, hash)
    }

    /**
     * One reading event of the novel reader. A heartbeat adds its seconds (at most 120) to the day's
     * reading time; each full minute reached pays COINS_PER_MINUTE, pushed as "novel.reading.reward".
     * An event on a chapter not yet rewarded today pays the book's chapter coins once, answered as
     * "novel.chapter.reward", up to DAILY_CHAPTER_LIMIT chapters a day; VIP chapters pay nothing and
     * are not counted. Events for unknown books or chapters of other books are refused.
     */
    private fun onReading(user: User, type: String, data: Map<*, *>): Pair<String, Any?>? {
        val bookId = (data["bookId"] as? Number)?.toLong() ?: return null
        val book = books[bookId] ?: return "novel.reading.ack" to mapOf("success" to false, "message" to "书籍不存在")
        val chapter = (data["chapterId"] as? Number)?.toLong()?.let { id -> book.chapters.firstOrNull { it.id == id } }
        val day = today()
        when (type) {
            "novel.reading.start", "novel.reading.resume" -> user.readingSessions[bookId] = clock()
            "novel.reading.exit" -> user.readingSessions.remove(bookId)
            "novel.reading.heartbeat" -> {
                val increment = ((data["incrementSec"] as? Number)?.toLong() ?: 0L).coerceIn(0L, 120L)
                val before = user.readSeconds[day] ?: 0L
                val after = before + increment
                user.readSeconds[day] = after
                val minutes = (after / 60 - before / 60).toInt()
                if (minutes > 0) {
                    val coin = (minutes * COINS_PER_MINUTE).toDouble()
                    credit(user, coin, 0.0, "novel_read_minute")
                    push(user.id, WsMessage("novel.reading.reward", mapOf("success" to true, "bookId" to bookId,
                        "incrementSec" to increment, "accumulatedSec" to after, "grantedCoin" to coin)))
                }
            }
        }
        if (chapter == null || type == "novel.reading.exit") return null
        val rewarded = user.rewardedChapters.getOrPut(day) { mutableSetOf() }
        val answer = mapOf("bookId" to bookId, "chapterId" to chapter.id, "chapterNo" to chapter.no)
        return when {
            chapter.id in rewarded -> null
            chapter.vip -> "novel.chapter.reward" to answer + mapOf("success" to false, "grantedCoin" to 0, "message" to "VIP章节不计入每日阅读章节")
            rewarded.size >= DAILY_CHAPTER_LIMIT -> "novel.chapter.reward" to answer + mapOf("success" to false, "grantedCoin" to 0, "message" to "今日章节奖励已达上限")
            else -> {
                rewarded += chapter.id
                credit(user, COINS_PER_CHAPTER.toDouble(), 0.0, "novel_read_chapter")
                "novel.chapter.reward" to answer + mapOf("success" to true, "grantedCoin" to COINS_PER_CHAPTER, "todayChapterCount" to rewarded.size)
            }
        }
    }

    private fun batchRemove(call: Call, from: MutableMap<Long, Long>): Map<String, Any> {
        val ids = call.body.getAsJsonArray("bookIds")?.map { it.asLong } ?: throw ApiError(400, "缺少书籍ID")
        if (ids.size > 50) throw ApiError(400, "一次最多移除50本")
        return mapOf("removed" to ids.count { from.remove(it) != null }, "remaining" to from.size)
    }

    private fun saveProgress(call: Call): Map<String, Any?> {
        val b = call.body
        val book = book(b.text("bookId")?.toLongOrNull() ?: -1)
        val chapter = book.chapters.firstOrNull { it.id == b.text("chapterId")?.toLongOrNull() } ?: throw ApiError(400, "章节不属于该书")
        call.me.progress[book.id] = mapOf("chapterId" to chapter.id, "chapterNo" to chapter.no, "chapterTitle" to chapter.title,
            "paragraphIndex" to (b.text("paragraphIndex")?.toIntOrNull() ?: 0), "updatedAt" to now())
        call.me.readMinutes += (b.text("readMinutesDelta")?.toLongOrNull() ?: 0L).coerceAtLeast(0)
        call.me.history.remove(book.id)
        call.me.history[book.id] = clock()
        return mapOf("bookId" to book.id, "chapterNo" to chapter.no, "readMinutes" to call.me.readMinutes)
    }

    // ── ads ──

    private fun placement(call: Call): AdPlacementData {
        val adType = call.query("adType") ?: throw ApiError(400, "缺少广告类型")
        // A code id per ad format, handed out on first use; the ad stand-ins take all-digit ids.
        val codeId = placements.getOrPut(adType) { (100_000_000 + placements.size * 1_111 + adType.length).toString() }
        val slot = AdPlacementConfig(codeId, call.headers["appVersion"])
        val user = call.me
        val review = fk(user) == 1
        return AdPlacementData(
            placements = listOf(slot), scene = slot, flowType = call.int("flowType", 0), adPosition = call.query("sceneId"),
            coinTypeKey = call.query("coinTypeKey"), showInterstitial = if (review) "0" else "1", interstitialInterval = 60,
            closeButtonDelay = 3, autoLoadAdv = if (review) "0" else "1", advCpTime = config["advCpTime"]?.toIntOrNull(),
            yyadvstatus = "1", adlogstatus = "1", mineFeedAdOpen = if (review) "0" else "1", tokenRole = user.role,
            effectiveRole = user.role, fk = fk(user), fkSource = if (review) "channel" else "default",
            maxAmount = config["maxAmount"]?.toDoubleOrNull() ?: 0.0, rate = rate, dhrate = dhrate,
            cpTabs = Gson().toJsonTree(if (review) emptyMap() else mapOf("cp0" to 60, "cp1" to 60, "cp2" to 90, "cp3" to 90)),
            placementGroupItems = listOf("首页", "书架", "赚钱", "我的").mapIndexed { i, name -> AdPlacementGroupItem(i, name, !(review && (i == 0 || i == 2))) },
            adSlotUserData = Gson().toJsonTree(mapOf("userId" to user.id, "sceneId" to call.query("sceneId"))),
            splashOpen = if (review) "0" else "1", beian = beian,
        )
    }

    private fun adSession(id: String?, user: User): AdSession {
        val key = id?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少广告会话")
        val s = adSessions.getOrPut(key) { AdSession(key, user.id) }
        if (s.userId != user.id) throw ApiError(403, "广告会话不属于当前用户")
        return s
    }

    private fun watchInfo(call: Call): Map<String, Any?> {
        val b = call.body
        val s = adSession(b.text("adSessionId") ?: b.text("sessionId"), call.me)
        s.ecpm = b.text("ecpm")?.toDoubleOrNull() ?: 0.0
        s.adType = b.text("adType")
        return mapOf("adSessionId" to s.id, "ecpm" to s.ecpm)
    }

    private fun rewardNotify(call: Call): Map<String, Any?> {
        val b = call.body
        val user = call.me
        val s = adSession(b.text("sid"), user)
        val transId = b.text("transId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少交易ID")
        val duplicate = !s.transIds.add(transId)
        var coin = 0.0
        var cash = 0.0
        if (!duplicate) {
            val base = runCatching { Gson().fromJson(config["advCoin"], Map::class.java) }.getOrNull().orEmpty()
            coin = ((base["coin"] as? Number)?.toDouble() ?: 0.0) + floor(s.ecpm / 1000.0 * rate)
            cash = (base["cash"] as? Number)?.toDouble() ?: 0.0
            s.coin += coin
            s.cash += cash
            credit(user, coin, cash, "ad_reward:${b.text("adType")}")
        }
        if (!duplicate && b.text("flowType") == "21") claimChest(user)
        val taskKey = b.text("rewardTaskKey").orEmpty()
        // A sleep or meal double pays the claim it names (rewardPairId) once more, once.
        val pairId = b.text("rewardPairId").orEmpty()
        if (!duplicate && pairId.isNotBlank() && user.doubled.add(pairId)) {
            val bonus = when {
                taskKey.startsWith("sleep") -> user.sleepIncome.lastOrNull { "sleep_${it.id}" == pairId }?.coin
                taskKey.startsWith("eat") -> user.meals.values.firstOrNull { it.rewardPairId == pairId && it.action == "claim" }?.coin
                else -> null
            }
            if (bonus != null) {
                coin += bonus
                credit(user, bonus, 0.0, "double:$pairId")
            } else user.doubled.remove(pairId)
        }
        val reward = mutableMapOf<String, Any?>(
            "event" to "ad_reward", "adSessionId" to s.id, "transId" to transId, "adTransId" to transId,
            "coinAmount" to coin, "cashAmount" to cash, "flowType" to b.text("flowType")?.toIntOrNull(), "rewardTaskKey" to taskKey,
            "rewardPairId" to b.text("rewardPairId"), "duplicate" to duplicate, "coins" to user.coins,
        )
        // The sleep and walker screens learn of their bonus from a nested callback.
        when {
            taskKey.startsWith("sleep") -> reward["sleep"] = mapOf("type" to "sleep_bonus_callback", "claimed" to !duplicate,
                "duplicate" to duplicate, "recordId" to (user.sleep?.recordId ?: user.sleepIncome.lastOrNull()?.id ?: 0L), "totalCoin" to coin)
            taskKey.startsWith("walker") -> reward["walker"] = mapOf("type" to "walker_bonus_callback", "claimed" to !duplicate,
                "duplicate" to duplicate, "coinAmount" to coin, "bonusCoin" to coin).also { if (!duplicate) addWalkerIncome(user, 0L, coin) }
        }
        push(user.id, WsMessage(type = "notification", data = reward))
        return mapOf("adSessionId" to s.id, "transId" to transId, "coinAmount" to coin, "cashAmount" to cash, "duplicate" to duplicate)
    }

    // ── feedback ──

    // ── agent ──

    private fun cashEntries(user: User) = user.ledger.filter { ((it["cash"] as? Double) ?: 0.0) != 0.0 }
    private fun Map<String, Any?>.cash() = (this["cash"] as? Double) ?: 0.0
    private fun Map<String, Any?>.source() = this["source"] as? String ?: ""
    private fun Map<String, Any?>.day() = (this["time"] as? String ?: "").take(10)
    private fun isPromotion(e: Map<String, Any?>) = e.source().startsWith("invite:")
    private fun isTeam(e: Map<String, Any?>) = e.source().startsWith("team:")

    private fun agentHome(user: User): AgentHomeResponse {
        val income = cashEntries(user).filter { isPromotion(it) || isTeam(it) }
        return AgentHomeResponse(user.code, user.cash, income.filter { it.day() == today() }.sumOf { it.cash() }, income.sumOf { it.cash() },
            users.values.count { it.invitedBy == user.id },
            AgentShareInfo(user.code, "$inviteLinkBase?code=${user.code}", "邀请你一起赚钱", "用我的邀请码 ${user.code} 注册，一起领现金"))
    }

    private fun checkDate(text: String?): String? = text?.also {
        if (!Regex("\\d{4}-\\d{2}-\\d{2}").matches(it)) throw ApiError(400, "日期格式错误")
    }

    private fun incomeStats(call: Call): AgentIncomeStatsResponse {
        val start = checkDate(call.query("startDate"))
        val end = checkDate(call.query("endDate"))
        val entries = cashEntries(call.me).filter { (isPromotion(it) || isTeam(it)) && (start == null || it.day() >= start) && (end == null || it.day() <= end) }
        fun section(title: String, list: List<Map<String, Any?>>) =
            AgentIncomeSection(title, list.filter { it.day() == today() }.sumOf { it.cash() }, list.sumOf { it.cash() })
        val bills = entries.groupBy { it.day() }.toSortedMap(reverseOrder()).map { (day, list) -> AgentDailyBillItem(day, list.sumOf { it.cash() }, list.size) }
        return AgentIncomeStatsResponse(section("推广收益", entries.filter(::isPromotion)), section("团队收益", entries.filter(::isTeam)), bills,
            if (bills.isEmpty()) "暂无收益记录，快去邀请好友吧" else null)
    }

    private fun dailyIncome(call: Call): AgentDailyIncomeResponse {
        val date = checkDate(call.query("date")) ?: throw ApiError(400, "缺少日期")
        val entries = cashEntries(call.me).filter { it.day() == date && (isPromotion(it) || isTeam(it)) }
        return AgentDailyIncomeResponse(date, entries.sumOf { it.cash() }, entries.filter(::isPromotion).sumOf { it.cash() },
            entries.filter(::isTeam).sumOf { it.cash() }, entries.map { AgentIncomeRecord(it.source(), it.cash(), it["time"] as String) })
    }

    private fun paymentMethods() = withdrawMethods.map { (type, name) ->
        CashWithdrawPaymentMethod(type, name, withdrawAmounts.mapIndexed { i, amount -> CashWithdrawAmountItem(i + 1, amount) })
    }

    private fun walletBills(call: Call): AgentWalletBillPage {
        val page = call.int("page", 1).coerceAtLeast(1)
        val size = call.int("pageSize", 20).coerceIn(1, 50)
        val list = cashEntries(call.me).reversed()
        return AgentWalletBillPage(list.drop((page - 1) * size).take(size).map { AgentWalletBill(it.source(), it.cash(), it["time"] as String) },
            page, size, list.size, list.size > page * size)
    }

    private fun agentWithdraw(call: Call): AgentWithdrawResponse {
        val user = call.me
        val amount = call.body.text("amount")?.toDoubleOrNull() ?: throw ApiError(400, "缺少提现金额")
        val type = call.body.text("methodType")?.toIntOrNull()
        if (type == null || type !in withdrawMethods) throw ApiError(400, "不支持的提现方式")
        if (withdrawAmounts.none { kotlin.math.abs(it - amount) < 1e-4 }) throw ApiError(400, "不支持的提现金额")
        if (amount - user.cash > 1e-4) throw ApiError(40001, "可提现额度不足")
        user.cash -= amount
        user.ledger += mapOf("coin" to 0.0, "cash" to -amount, "source" to "withdraw:${withdrawMethods[type]}", "time" to now())
        user.withdrawRecords += WithdrawRecordItem((++nextId).toInt(), amount, 0, 1, 2, now())
        return AgentWithdrawResponse("W$nextId", amount, user.cash)
    }

    private fun myFeedback(call: Call): PageResult<MyFeedbackItem> {
        val page = call.int("page", 1).coerceAtLeast(1)
        val size = call.int("pageSize", 20).coerceIn(1, 100)
        val all = call.me.feedback.reversed()
        val list = all.drop((page - 1) * size).take(size).map {
            MyFeedbackItem(it.id, it.categoryName, it.status, if (it.status == 0) "待处理" else "已处理", it.updatedAt, it.status == 0, it.content.toList(), it.images.toList())
        }
        return PageResult(list, all.size, page, size, all.size > page * size)
    }

    private fun images(b: JsonObject): MutableList<String> {
        val images = b.getAsJsonArray("images")?.map { it.asString }.orEmpty()
        if (images.size > 9) throw ApiError(400, "最多上传9张图片")
        return images.toMutableList()
    }

    private fun submitFeedback(call: Call): FeedbackSubmitResponse {
        val b = call.body
        val content = b.text("content")?.trim().orEmpty()
        if (content.isEmpty()) throw ApiError(400, "请填写反馈内容")
        val title = b.text("title")?.trim().orEmpty()
        val category = feedbackCategories.firstOrNull { it.key == title || it.name == title }?.name ?: title.ifEmpty { "其他建议" }
        val ticket = FeedbackTicket(++nextId, category, mutableListOf(content), images(b), 0, now())
        call.me.feedback += ticket
        return FeedbackSubmitResponse(ticket.id, "提交成功，我们会尽快处理")
    }

    private fun supplementFeedback(call: Call): FeedbackSubmitResponse {
        val b = call.body
        val ticket = call.me.feedback.firstOrNull { it.id == b.text("feedbackId")?.toLongOrNull() } ?: throw ApiError(404, "反馈不存在")
        if (ticket.status != 0) throw ApiError(400, "该反馈已处理，无法补充")
        val content = b.text("content")?.trim().orEmpty()
        if (content.isEmpty()) throw ApiError(400, "请填写补充内容")
        ticket.content += content
        ticket.images += images(b)
        ticket.updatedAt = now()
        return FeedbackSubmitResponse(ticket.id, "补充成功")
    }

    private fun upload(call: Call): List<UploadedFile> {
        val uploads = call.parts.filter { it.fileName != null }
        if (uploads.isEmpty()) throw ApiError(400, "没有文件")
        if (uploads.any { it.bytes.size > 10 * 1024 * 1024 }) throw ApiError(400, "文件超过10MB")
        val biz = call.parts.firstOrNull { it.name == "biz" }?.bytes?.decodeToString()?.ifBlank { null } ?: "misc"
        return uploads.map { part ->
            val path = "$biz/${++nextId}-${part.fileName!!.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")}"
            files[path] = StoredFile(part.contentType, part.bytes)
            UploadedFile("${origin()}/files/$path")
        }
    }

    // ── eat ──

    /** The day's meals: key, title, window start and end hour, coins. */
    class Meal(val key: String, val title: String, val from: Int, val to: Int, val coin: Double)
    val mealSlots = mutableListOf(Meal("breakfast", "早餐", 5, 10, 50.0), Meal("lunch", "午餐", 11, 14, 50.0),
        Meal("dinner", "晚餐", 17, 20, 50.0), Meal("supper", "夜宵", 21, 24, 30.0))

    private fun hourNow(): Int = java.util.Calendar.getInstance().apply { timeInMillis = clock() }.get(java.util.Calendar.HOUR_OF_DAY)

    private fun eatSlot(user: User, meal: Meal): EatMealSlot {
        val claim = user.meals["${today()}:${meal.key}"]
        val hour = hourNow()
        val status = when {
            claim != null -> if (claim.action == "claim") "claimed" else "abandoned"
            hour < meal.from -> "pending"
            hour < meal.to -> "open"
            else -> "missed"
        }
        return EatMealSlot(meal.key, meal.title, "%02d:00".format(meal.from), "%02d:00".format(meal.to % 24), meal.coin, status,
            claim?.recordId ?: 0L, claim?.rewardPairId, claim?.action == "claim" && claim.rewardPairId !in user.doubled)
    }

    /** Claims (or abandons for a smaller base) the meal of the open window once a day; a second call answers the first claim. */
    private fun eatClaim(call: Call): EatClaimResponse {
        val user = call.me
        val key = call.body.text("mealKey")?.trim().orEmpty()
        val action = call.body.text("action")?.trim().orEmpty()
        if (action != "claim" && action != "abandon") throw ApiError(400, "无效的操作")
        val meal = mealSlots.firstOrNull { it.key == key } ?: throw ApiError(400, "餐次不存在")
        user.meals["${today()}:$key"]?.let { return it }
        if (hourNow() !in meal.from until meal.to) throw ApiError(400, "不在${meal.title}打卡时间内")
        val id = ++nextId
        val coin = if (action == "claim") meal.coin else floor(meal.coin / 2)
        credit(user, coin, 0.0, "eat:$key")
        return EatClaimResponse(key, action, id, coin, "eat_${id}_$key").also { user.meals["${today()}:$key"] = it }
    }

    // ── sleep and walker ──

    private fun claimable(user: User): Double = user.sleep?.let { min(sleepMaxCoins, floor((clock() - it.startedAt) / 60_000.0 * sleepCoinsPerMinute)) } ?: 0.0

    private fun sleepPage(user: User) =
        SleepPageResponse(user.sleep?.recordId ?: 0L, user.sleep != null, user.sleep?.let { format(it.startedAt) }, now(), claimable(user))

    private fun sleepClaim(call: Call): SleepClaimResponse {
        val user = call.me
        val requestId = call.body.text("requestId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少请求ID")
        user.sleepClaims[requestId]?.let { return it }
        val sleep = user.sleep?.takeIf { it.recordId == call.body.text("target")?.toLongOrNull() } ?: throw ApiError(400, "睡眠记录不存在")
        val coin = claimable(user)
        if (coin <= 0) throw ApiError(400, "暂无可领取金币")
        credit(user, coin, 0.0, "sleep")
        user.sleep = null
        user.sleepIncome += SleepIncomeRecord(sleep.recordId, coin, now())
        return SleepClaimResponse(sleep.recordId, coin).also { user.sleepClaims[requestId] = it }
    }

    /** Today's steps only grow: a lower count (a stale reading) leaves the day's record as it is. */
    private fun walkerSync(call: Call): WalkerStepSyncResponse {
        val user = call.me
        val steps = call.body.text("steps")?.toLongOrNull()?.takeIf { it >= 0 } ?: throw ApiError(400, "步数无效")
        val day = today()
        user.walkerSteps[day] = max(user.walkerSteps[day] ?: 0L, steps)
        return WalkerStepSyncResponse(true, "ok", WalkerStepSyncResponse.Daily(day, user.walkerSteps[day]!!),
            WalkerStepSyncResponse.Snapshot(steps, call.body.text("source")))
    }

    private fun walkerExchange(call: Call): Map<String, Any?> {
        val user = call.me
        val requestId = call.body.text("requestId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少请求ID")
        user.walkerExchanges[requestId]?.let { return it }
        val steps = call.body.text("steps")?.toLongOrNull()?.takeIf { it >= 0 } ?: throw ApiError(400, "步数无效")
        val day = today()
        user.walkerSteps[day] = max(user.walkerSteps[day] ?: 0L, steps)
        val done = user.walkerExchanged[day] ?: 0L
        val exchangeable = (min(user.walkerSteps[day]!!, walkerDailyMaxSteps) - done) / walkerStepsPerCoin * walkerStepsPerCoin
        if (exchangeable <= 0) throw ApiError(400, "暂无可兑换步数")
        val coin = (exchangeable / walkerStepsPerCoin).toDouble()
        credit(user, coin, 0.0, "walker")
        user.walkerExchanged[day] = done + exchangeable
        addWalkerIncome(user, exchangeable, coin)
        return mapOf("requestId" to requestId, "exchangedSteps" to exchangeable, "coin" to coin,
            "todayExchangedSteps" to done + exchangeable, "coins" to user.coins).also { user.walkerExchanges[requestId] = it }
    }

    // ── fuli: account flows, reserve-for-coins, red-bag rain ──

    private fun flowTitle(source: String): String = when {
        source.startsWith("ad_reward") -> "看视频奖励"
        source.startsWith("double:") -> "翻倍奖励"
        source.startsWith("invite:") -> "邀请奖励"
        source.startsWith("team:") -> "团队奖励"
        source.startsWith("withdraw:") -> ""
        source.startsWith("task:") -> "任务奖励"
        source == "sign_in" -> "签到奖励"
        else -> mapOf("sleep" to "睡觉奖励", "walker" to "走路奖励", "eat" to "吃饭补贴", "reserve" to "预约奖励", "redbag" to "红包雨奖励")[source] ?: source
    }

    /** The user's coin (or cash) flows, newest first, in pages. */
    private fun flowPage(call: Call, cash: Boolean): FuliAccountFlowPage {
        val page = call.int("page", 1).coerceAtLeast(1)
        val size = call.int("pageSize", 20).coerceIn(1, 50)
        val key = if (cash) "cash" else "coin"
        val flows = call.me.ledger.mapIndexedNotNull { i, e ->
            val amount = (e[key] as? Double) ?: 0.0
            if (amount == 0.0) null else FuliAccountFlowItem(
                id = i + 1L, title = flowTitle(e.source()), direction = if (amount > 0) 1 else 2, amount = kotlin.math.abs(amount),
                type = if (e.source().startsWith("withdraw:")) 4 else 0, createdAt = e["time"] as String, processStatus = 0,
            )
        }.reversed()
        return FuliAccountFlowPage(flows.drop((page - 1) * size).take(size), page, flows.size, flows.size > page * size)
    }

    private fun tomorrow() = format(clock() + 24 * 60 * 60 * 1000L).substring(0, 10)

    /** stateCode 0 may reserve, 1 reserved today (claim tomorrow), 2 may claim, 3 claimed today. */
    private fun reservePage(user: User): FuliReservePageResponse {
        val day = user.reserveDay
        val today = today()
        return when {
            day == today -> FuliReservePageResponse("none", 1, false, false, "已预约，明日可领取", "明日领取", reserveCoins, day, tomorrow())
            day != null -> FuliReservePageResponse("claim", 2, true, true, "", "看视频领取${reserveCoins.toLong()}金币", reserveCoins, day, today)
            user.reserveClaimedDay == today -> FuliReservePageResponse("none", 3, false, false, "今日奖励已领取，明天再来预约", "明日再来", reserveCoins, null, null)
            else -> FuliReservePageResponse("reserve", 0, true, reserveAdRequired, "", "立即预约", reserveCoins, null, null)
        }
    }

    /** A ticket is the trans id of a rewarded video this user watched and the server verified, spent once. */
    private fun spendAdTicket(user: User, ticket: String?) {
        val t = ticket?.trim().orEmpty()
        if (t.isEmpty() || t in user.usedAdTickets || adSessions.values.none { it.userId == user.id && t in it.transIds }) {
            throw ApiError(40012, "广告未完成验证")
        }
        user.usedAdTickets += t
    }

    private fun pushReserve(user: User) = push(user.id, WsMessage(type = "notification", data = mapOf(
        "event" to "reserve_status_changed", "taskKey" to "reserve", "reserveDate" to user.reserveDay, "claimDate" to user.reserveClaimedDay,
    )))

    private fun reserve(call: Call): FuliReserveResult {
        val user = call.me
        if (reservePage(user).stateCode != 0) throw ApiError(40011, "当前状态不可预约")
        if (reserveAdRequired) spendAdTicket(user, call.body.text("adTicket"))
        user.reserveDay = today()
        pushReserve(user)
        return FuliReserveResult(reserved = true, message = "预约成功，明日可领取", page = reservePage(user))
    }

    private fun claimReserve(call: Call): FuliReserveResult {
        val user = call.me
        if (reservePage(user).stateCode != 2) throw ApiError(40011, "当前状态不可领取")
        spendAdTicket(user, call.body.text("adTicket"))
        credit(user, reserveCoins, 0.0, "reserve")
        user.reserveDay = null
        user.reserveClaimedDay = today()
        pushReserve(user)
        return FuliReserveResult(claimed = true, rewardCoin = reserveCoins, message = "领取成功，获得${reserveCoins.toLong()}金币", page = reservePage(user))
    }

    /** Credits a round's coins once per request id: no more than the bags a round of its length can hit, within the daily rounds. */
    private fun settleRedBag(call: Call): RedBagSettleResponse {
        val user = call.me
        val requestId = call.body.text("requestId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少请求ID")
        user.redbagSettles[requestId]?.let { return it }
        val day = today()
        val played = user.redbagRounds[day] ?: 0
        if (played >= redbagDailyRounds) throw ApiError(40020, "今日红包雨次数已用完")
        val collected = call.body.text("collectedCoins")?.toIntOrNull()?.takeIf { it >= 0 } ?: throw ApiError(400, "金币数无效")
        val elapsed = (call.body.text("elapsedMillis")?.toLongOrNull() ?: 0L).coerceIn(0L, 30_000L)
        val coin = min(collected.toLong(), kotlin.math.ceil(elapsed / 1000.0).toLong() * redbagBagsPerSecond).toDouble()
        if (coin > 0) credit(user, coin, 0.0, "redbag")
        user.redbagRounds[day] = played + 1
        return RedBagSettleResponse(coin, user.coins, redbagDailyRounds - played - 1, "获得${coin.toLong()}金币").also { user.redbagSettles[requestId] = it }
    }

    /** The level table and where [user] stands in it by the coins earned in all. */
    private fun vipConfig(user: User): VipConfigResponse {
        val levels = vipLevels.entries.mapIndexed { i, (min, name) -> VipConfigItem(i, name, min.toDouble(), vipRates.getOrElse(i) { 0.0 }, i) }
        val current = levels.last { user.earnedCoins >= it.minCoins }
        val next = levels.getOrNull(current.level + 1)
        return VipConfigResponse(levels, VipInfo(current.level, current.name, current.order, user.earnedCoins, next?.name, next?.minCoins))
    }

    private fun day(offsetDays: Int) = format(clock() + offsetDays * 24 * 60 * 60 * 1000L).substring(0, 10)

    /** Consecutive signed days up to today, or up to yesterday while today is not signed yet. */
    private fun signStreak(user: User): Int {
        var offset = if (today() in user.signDays) 0 else -1
        var streak = 0
        while (day(offset) in user.signDays) { streak++; offset-- }
        return streak
    }

    /** The earn tab's tasks; in review mode (fk 1) those paid through ads are not offered. */
    private fun fuliTasks(user: User): List<FuliTaskItem> {
        val today = today()
        val videos = user.taskClaims["$today:watch_video"] ?: 0
        val read = min(user.readMinutes, readTaskMinutes.toLong()).toInt()
        val readDone = (user.taskClaims["$today:read_novel"] ?: 0) > 0
        return listOfNotNull(
            FuliTaskItem("watch_video", "看视频赚金币", "每日${videoTaskDailyLimit}次", tipText = "看完视频即可领取", badgeText = "+${videoTaskCoins.toLong()}",
                rewardCoin = videoTaskCoins, sort = 1, status = if (videos < videoTaskDailyLimit) 1 else 2, progress = videos, target = videoTaskDailyLimit,
                adRequired = true, doneToday = videos, dailyLimit = videoTaskDailyLimit).takeIf { fk(user) == 0 },
            FuliTaskItem("read_novel", "阅读小说${readTaskMinutes}分钟", "已读${read}分钟", tipText = "阅读满${readTaskMinutes}分钟后领取", badgeText = "+${readTaskCoins.toLong()}",
                rewardCoin = readTaskCoins, sort = 2, status = if (readDone) 2 else if (read >= readTaskMinutes) 1 else 0, progress = read, target = readTaskMinutes,
                doneToday = if (readDone) 1 else 0),
            jumpTask("walker", "走路赚金币", "walker", earnedToday(user, "walker"), 1, 3),
            jumpTask("sleep", "睡觉赚金币", "sleep", earnedToday(user, "sleep"), 1, 4),
            jumpTask("eat", "吃饭补贴", "eat", earnedToday(user, "eat:"), mealSlots.size, 5),
            jumpTask("food", "记录今日饮食", "food", food.records[user.id]?.get(today)?.size ?: 0, 1, 6),
            jumpTask("question", "答题赚金币", "question", earnedToday(user, "question:"), 5, 7),
            jumpTask("vitality", "今日活力达到40", "vitality", quiz.vitality(user).total, 40, 8),
            jumpTask("invite", "邀请好友", "invite_friend", users.values.count { it.invitedBy == user.id }, 1, 9),
            // Joining the group and playing a game leave nothing on the server, so these stay to do.
            jumpTask("wechat_group", "加入福利群", "wechat_group", 0, 1, 10),
            jumpTask("game", "玩小游戏", "game_webview/%20", 0, 1, 11),
            jumpTask("redbag_rain", "红包雨", "redbag_rain", user.redbagRounds[today] ?: 0, redbagDailyRounds, 12),
        )
    }

    private fun earnedToday(user: User, source: String) =
        user.ledger.count { (it["time"] as? String ?: "").startsWith(today()) && (it["source"] as? String ?: "").startsWith(source) }

    /** A task done on its own page ([route]): done for today once [done] reaches [target]; its page pays, not a claim. */
    private fun jumpTask(key: String, title: String, route: String, done: Int, target: Int, sort: Int) = min(done, target).let {
        FuliTaskItem(key, title, "今日 $it/$target", sort = sort, status = if (it >= target) 2 else 0, progress = it, target = target,
            doneToday = it, jumpType = "route", jumpValue = route)
    }

    private fun fuliPage(user: User) =
        FuliPageResponse(user.coins, user.cash, dhrate, signStreak(user), today() in user.signDays, signRewards.toList(), fuliTasks(user))

    private fun signIn(user: User): FuliClaimResponse {
        if (today() in user.signDays) throw ApiError(40030, "今日已签到")
        user.signDays += today()
        val coin = signRewards[(signStreak(user) - 1) % signRewards.size]
        credit(user, coin, 0.0, "sign_in")
        return FuliClaimResponse(coin, "签到成功，获得${coin.toLong()}金币", fuliPage(user))
    }

    private fun claimTask(call: Call): FuliClaimResponse {
        val user = call.me
        val key = call.body.text("taskKey").orEmpty()
        val task = fuliTasks(user).firstOrNull { it.taskKey == key } ?: throw ApiError(404, "任务不存在")
        if (task.status == 0) throw ApiError(40031, "任务未完成")
        if (task.status == 2) throw ApiError(40032, "今日已完成")
        if (task.adRequired) spendAdTicket(user, call.body.text("adTicket"))
        user.taskClaims["${today()}:$key"] = task.doneToday + 1
        credit(user, task.rewardCoin, 0.0, "task:$key")
        return FuliClaimResponse(task.rewardCoin, "领取成功，获得${task.rewardCoin.toLong()}金币", fuliPage(user))
    }

    private fun memberWithdrawPage(user: User): MemberWithdrawPage {
        val level = vipConfig(user).info.level
        return MemberWithdrawPage(paymentMethods(), user.cash, level, level > 0, withdrawPayoutPercent.getOrElse(level) { 100.0 },
            user.withdrawCounts[today()] ?: 0, withdrawDailyLimit.getOrElse(level) { 1 })
    }

    /** Pays a withdrawal once per request id within the member limits; the cash goes, the VIP share of it is paid out. */
    private fun memberWithdraw(call: Call): MemberWithdrawResult {
        val user = call.me
        val requestId = call.body.text("requestId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少请求ID")
        user.withdrawRequests[requestId]?.let { return it }
        val page = memberWithdrawPage(user)
        val amount = call.body.text("amount")?.toDoubleOrNull() ?: throw ApiError(400, "缺少提现金额")
        val type = call.body.text("methodType")?.toIntOrNull()
        if (type == null || type !in withdrawMethods) throw ApiError(400, "不支持的提现方式")
        if (withdrawAmounts.none { kotlin.math.abs(it - amount) < 1e-4 }) throw ApiError(400, "不支持的提现金额")
        if (!page.isMember && amount - withdrawAmounts.minOrNull()!! > 1e-4) throw ApiError(40041, "开通会员后可提现更高金额")
        if (page.todayCount >= page.dailyLimit) throw ApiError(40042, "今日提现次数已用完")
        if (amount - user.cash > 1e-4) throw ApiError(40001, "可提现额度不足")
        val actual = floor(amount * page.vipRatePercent) / 100.0
        user.cash -= amount
        user.withdrawCounts[today()] = page.todayCount + 1
        user.ledger += mapOf("coin" to 0.0, "cash" to -amount, "source" to "withdraw:${withdrawMethods[type]}", "time" to now())
        user.withdrawRecords += WithdrawRecordItem((++nextId).toInt(), actual, 1, 1, if (page.isMember) 1 else 0, now())
        push(user.id, WsMessage(type = "notification", data = mapOf("event" to "withdraw_status_changed", "amount" to amount, "actualAmount" to actual, "recordId" to nextId)))
        return MemberWithdrawResult("W$nextId", amount, actual, user.cash, "提现成功，到账${actual}元").also { user.withdrawRequests[requestId] = it }
    }

    /** The caller's withdrawals, newest first, a page at a time. */
    private fun withdrawRecordPage(call: Call): WithdrawRecordPage {
        val page = call.int("page", 1).coerceAtLeast(1)
        val size = call.int("pageSize", 20).coerceIn(1, 50)
        val records = call.me.withdrawRecords.reversed()
        return WithdrawRecordPage(records.drop((page - 1) * size).take(size), page, records.size > page * size)
    }

    /** One of the caller's withdrawals by id; another user's id is not found. */
    private fun withdrawStatus(call: Call): WithdrawStatusResponse {
        val id = call.int("id", 0)
        val record = call.me.withdrawRecords.firstOrNull { it.id == id } ?: throw ApiError(40404, "提现记录不存在")
        val message = when (record.status) { 1 -> "提现已到账"; 2 -> "提现失败，金额已退回"; else -> "提现审核中" }
        return WithdrawStatusResponse(record.id, record.status, message)
    }

    /** A screenshot goes to review once a day per task; one under review or passed is answered as it stands, a failed one may be sent again. */
    private fun submitScreenshot(call: Call): com.zq.zqbao.feature.fuli.AdSessionRecord {
        val user = call.me
        val taskKey = call.body.text("taskKey")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少任务")
        val imageUrl = call.body.text("imageUrl")?.takeIf { it.isNotBlank() } ?: throw ApiError(40051, "请上传截图")
        val key = "${today()}:$taskKey"
        user.screenshots[key]?.takeIf { it.reviewStatus != com.zq.zqbao.feature.fuli.ScreenshotReviewStatus.ReviewFailed }?.let { return it }
        return com.zq.zqbao.feature.fuli.AdSessionRecord(++nextId, taskKey, imageUrl, com.zq.zqbao.feature.fuli.ScreenshotReviewStatus.UnderReview)
            .also { user.screenshots[key] = it }
    }

    /** The reviewer's verdict on submission [id]: a passed one pays [coins] as the task's reward. */
    fun reviewScreenshot(userId: Long, id: Long, passed: Boolean, coins: Double) {
        val user = users[userId] ?: return
        val (key, record) = user.screenshots.entries.firstOrNull { it.value.id == id }?.toPair() ?: return
        if (record.reviewStatus != com.zq.zqbao.feature.fuli.ScreenshotReviewStatus.UnderReview) return
        val status = if (passed) com.zq.zqbao.feature.fuli.ScreenshotReviewStatus.ReviewSuccess else com.zq.zqbao.feature.fuli.ScreenshotReviewStatus.ReviewFailed
        user.screenshots[key] = record.copy(reviewStatus = status)
        if (passed) credit(user, coins, 0.0, "task:${record.taskKey}")
    }

    private fun format(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(time))
    private fun now() = format(clock())
    private fun today() = format(clock()).substring(0, 10)

    companion object {
        /** The routes that need no token: they are where tokens come from. */
        val OPEN_ROUTES = setOf("app/user/track", "app/user/wechat-login", "app/push/configs")

        /** Novel reading rewards: coins per chapter and per minute, chapters paid a day, first VIP chapter after this number. */
        const val COINS_PER_CHAPTER = 10
        const val COINS_PER_MINUTE = 2
        const val DAILY_CHAPTER_LIMIT = 20
        const val VIP_FROM = 10
        /** The novel chests: type to the minutes read today that open it and the coins it pays when claimed. */
        val CHESTS = linkedMapOf(1 to (5 to 20), 2 to (15 to 50), 3 to (30 to 100))
    }

    /** The novel chests of today (baoxiang_state): each counts down the reading time it still needs, then waits to be claimed. */
    private fun chestState(user: User): Map<String, Any?> {
        val day = today()
        val read = user.readSeconds[day] ?: 0L
        val claimed = user.claimedChests[day].orEmpty()
        val items = CHESTS.map { (type, chest) ->
            val remain = (chest.first * 60L - read).coerceAtLeast(0L)
            mapOf("type" to type, "claimStatus" to if (type in claimed) 1 else 0, "canClaim" to (type !in claimed && remain == 0L), "remainSeconds" to remain)
        }
        return mapOf("event" to "baoxiang_state", "items" to items)
    }

    /** A verified chest ad (flow type 21) opens the first chest that is ready and not yet claimed today, pays it and pushes the new state. */
    private fun claimChest(user: User) {
        val day = today()
        val read = user.readSeconds[day] ?: 0L
        val claimed = user.claimedChests.getOrPut(day) { mutableSetOf() }
        val (type, chest) = CHESTS.entries.firstOrNull { it.key !in claimed && read >= it.value.first * 60L }?.toPair() ?: return
        claimed += type
        credit(user, chest.second.toDouble(), 0.0, "novel_chest_$type")
        push(user.id, WsMessage("message", chestState(user)))
    }

    /**
     * The operator's documents user/config links to (userxy: the user agreement, xsyy: the privacy
     * policy), by config name: title and HTML body. Served at /files/docs/<name>.html.
     */
    val documents = linkedMapOf(
        "userxy" to ("用户协议" to "<p>使用本应用即表示您同意本协议。</p>"),
        "xsyy" to ("隐私政策" to "<p>我们仅在您同意后收集提供服务所需的信息。</p>"),
    )

    @Synchronized private fun documentLinks(): List<ConfigItem> = documents.map { (name, doc) ->
        putFile("docs/$name.html", StoredFile("text/html; charset=utf-8",
            "<html><head><title>${doc.first}</title></head><body><h1>${doc.first}</h1>${doc.second}</body></html>".toByteArray()))
        ConfigItem(name, "${origin()}/files/docs/$name.html")
    }

    // ── walker page and income records ──
    /** The step source the walker page is configured with, and the page's rule lines (none: the app shows its own). */
    var walkerStepAcquireType = "sensor"
    var walkerRules = listOf<String>()

    private fun walkerPage(user: User): com.zq.zqbao.data.remote.model.WalkerPageData {
        val day = today()
        val exchanged = user.walkerExchanged[day] ?: 0L
        return com.zq.zqbao.data.remote.model.WalkerPageData(walkerStepAcquireType, user.walkerSteps[day] ?: 0L, exchanged, exchanged > 0,
            user.walkerIncome[day]?.totalCoin ?: 0.0, walkerRules.map { com.zq.zqbao.data.remote.model.WalkerRule(it) })
    }

    /** The income of the last `days` days (7 unless asked), newest first. */
    private fun walkerRecords(call: Call): com.zq.zqbao.data.remote.model.WalkerRecordsResponse {
        val days = call.int("days", 7).coerceIn(1, 31)
        val since = format(clock() - (days - 1) * 86_400_000L).substring(0, 10)
        return com.zq.zqbao.data.remote.model.WalkerRecordsResponse(
            call.me.walkerIncome.values.filter { it.date!! >= since }.sortedByDescending { it.date })
    }

    private fun addWalkerIncome(user: User, steps: Long, coin: Double) {
        val day = today()
        val record = user.walkerIncome[day] ?: com.zq.zqbao.data.remote.model.WalkerRecord(day)
        user.walkerIncome[day] = record.copy(steps = record.steps + steps, totalCoin = record.totalCoin + coin)
    }
}
