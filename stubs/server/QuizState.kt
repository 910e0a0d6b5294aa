package server

import com.zq.zqbao.feature.question.AnswerResult
import com.zq.zqbao.feature.question.CardInfo
import com.zq.zqbao.feature.question.QuestionItem
import com.zq.zqbao.feature.question.QuestionPage
import com.zq.zqbao.feature.question.TwoAuthResponse
import com.zq.zqbao.feature.question.WrongAnswer
import com.zq.zqbao.feature.vitality.VitalityItem
import com.zq.zqbao.feature.vitality.VitalityPageResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The quiz, real-name check and vitality part of [ServerState]: a question bank, each user's
 * answers of the day and wrong-answer book, real names bound to users (an id number to one user,
 * adults only), and today's vitality counted from the user's ledger.
 */
class QuizState(private val state: ServerState) {
    class Question(val id: Long, val title: String, val options: List<String>, val answer: Int, val coin: Double)
    class Answer(val questionId: Long, val answer: Int, val correct: Boolean, val time: String)
    class RealName(val name: String, val idNumber: String)

    val bank = mutableListOf(
        Question(1, "一年有几个季节？", listOf("两个", "三个", "四个", "五个"), 2, 5.0),
        Question(2, "水的化学式是？", listOf("H2O", "CO2", "O2", "NaCl"), 0, 5.0),
        Question(3, "中国的首都是？", listOf("上海", "北京", "广州", "南京"), 1, 5.0),
        Question(4, "一周有几天？", listOf("五天", "六天", "七天", "八天"), 2, 5.0),
        Question(5, "太阳从哪个方向升起？", listOf("东方", "西方", "南方", "北方"), 0, 5.0),
        Question(6, "熊猫主要吃什么？", listOf("鱼", "竹子", "草莓", "玉米"), 1, 8.0),
        Question(7, "1 公里等于多少米？", listOf("10", "100", "1000", "10000"), 2, 8.0),
        Question(8, "彩虹有几种颜色？", listOf("五种", "六种", "七种", "八种"), 2, 8.0),
    )
    /** Answers a user may give before the real-name check is required, and per day in all. */
    var freeAnswers = 3
    var dailyLimit = 50
    var batchSize = 5
    val answers = hashMapOf<Long, MutableMap<String, MutableList<Answer>>>()
    val wrongBook = hashMapOf<Long, MutableList<WrongAnswer>>()
    val realNames = hashMapOf<Long, RealName>()

    private fun format(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(time))
    private fun today() = format(state.clock()).substring(0, 10)
    private fun todays(user: ServerState.User) = answers.getOrPut(user.id) { hashMapOf() }.getOrPut(today()) { mutableListOf() }
    private fun Question.item() = QuestionItem(id, title, options, coin)

    fun questions(user: ServerState.User): QuestionPage {
        val done = todays(user).map { it.questionId }.toSet()
        return QuestionPage(bank.filter { it.id !in done }.take(batchSize).map { it.item() }, todays(user).size, dailyLimit)
    }

    fun answer(call: ServerState.Call): AnswerResult {
        val user = call.me
        val q = bank.firstOrNull { it.id == call.body.text("questionId")?.toLongOrNull() } ?: throw ServerState.ApiError(400, "题目不存在")
        val option = call.body.text("answer")?.toIntOrNull()?.takeIf { it in q.options.indices } ?: throw ServerState.ApiError(400, "答案无效")
        val today = todays(user)
        if (today.size >= dailyLimit) throw ServerState.ApiError(40302, "今日答题次数已用完")
        if (user.id !in realNames && today.size >= freeAnswers) throw ServerState.ApiError(40301, "请先完成实名认证")
        if (today.any { it.questionId == q.id }) throw ServerState.ApiError(400, "该题今日已作答")
        val correct = option == q.answer
        val now = format(state.clock())
        today += Answer(q.id, option, correct, now)
        if (correct) state.earn(user.id, q.coin, 0.0, "question:${q.id}")
        else wrongBook.getOrPut(user.id) { mutableListOf() } += WrongAnswer(q.item(), option, q.answer, now)
        return AnswerResult(q.id, correct, q.answer, if (correct) q.coin else 0.0, today.size)
    }

    fun wrongAnswers(user: ServerState.User): List<WrongAnswer> = wrongBook[user.id].orEmpty().reversed()

    /** Checks a real name: a 2–20 character Chinese name, a valid 18-digit id of an adult, not bound to another user. */
    fun twoAuth(call: ServerState.Call): TwoAuthResponse {
        val user = call.me
        val name = call.body.text("realName")?.trim().orEmpty()
        val id = call.body.text("idNumber")?.trim()?.uppercase().orEmpty()
        if (!name.matches(Regex("[\\u4e00-\\u9fa5·]{2,20}"))) return TwoAuthResponse(false, null, "姓名格式不正确")
        if (!validId(id)) return TwoAuthResponse(false, null, "身份证号码不正确")
        val birth = id.substring(6, 14)
        val now = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date(state.clock()))
        if (birth > "${now.take(4).toInt() - 18}${now.drop(4)}") {
            return TwoAuthResponse(false, null, "未满18周岁无法参与")
        }
        if (realNames.any { (uid, r) -> uid != user.id && r.idNumber == id }) return TwoAuthResponse(false, null, "该身份证已被其他账号认证")
        realNames[user.id] = RealName(name, id)
        return TwoAuthResponse(true, mask(id), "认证成功")
    }

    fun cardInfo(user: ServerState.User): CardInfo {
        val r = realNames[user.id]
        return CardInfo(user.id.toInt(), r != null, r?.name?.let { it.first() + "*".repeat(it.length - 1) }, r?.idNumber?.let(::mask), user.coins)
    }

    /** Today's vitality: 20 per sleep claim (to 20), 10 per meal (to 40), 1 per 10 walker coins (to 20), 2 per right answer (to 20). */
    fun vitality(user: ServerState.User): VitalityPageResponse {
        val today = today()
        val entries = user.ledger.filter { (it["time"] as? String ?: "").startsWith(today) }
        fun sum(prefix: String) = entries.filter { (it["source"] as? String ?: "").startsWith(prefix) }
        val items = listOf(
            VitalityItem("sleep", "睡觉", (sum("sleep").size * 20).coerceAtMost(20), 20),
            VitalityItem("eat", "吃饭打卡", (sum("eat:").size * 10).coerceAtMost(40), 40),
            VitalityItem("walker", "走路", (sum("walker").sumOf { (it["coin"] as? Double) ?: 0.0 } / 10).toInt().coerceAtMost(20), 20),
            VitalityItem("question", "答题", (sum("question:").size * 2).coerceAtMost(20), 20),
        )
        val total = items.sumOf { it.points }
        val level = when {
            total >= 80 -> "活力满满"
            total >= 40 -> "充满活力"
            total > 0 -> "活力起步"
            else -> "今日尚未获得活力"
        }
        return VitalityPageResponse(total, level, today, items)
    }

    private fun mask(id: String) = id.take(3) + "*".repeat(id.length - 7) + id.takeLast(4)

    /** GB 11643: 17 digits, a valid birth date and the weighted check character. */
    private fun validId(id: String): Boolean {
        if (!id.matches(Regex("\\d{17}[\\dX]"))) return false
        val birth = id.substring(6, 14)
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        if (runCatching { format.parse(birth) }.isFailure) return false
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        return "10X98765432"[sum % 11] == id[17]
    }
}
