package com.zq.zqbao.feature.question

/** One quiz question; [amount] is the coins a right answer pays (shown by the coin reward overlay). */
data class QuestionItem(
    val id: Long = 0L,
    val title: String = "",
    val options: List<String> = emptyList(),
    val amount: Double = 0.0,
)

/** A batch of questions to answer and how many the user answered today, of [dailyLimit]. */
data class QuestionPage(
    val questions: List<QuestionItem> = emptyList(),
    val currentCount: Int = 0,
    val dailyLimit: Int = 0,
)

data class AnswerRequest(val questionId: Long, val answer: Int)

/** The verdict on one answer: right or not, the right option, the coins paid and today's count. */
data class AnswerResult(
    val questionId: Long = 0L,
    val correct: Boolean = false,
    val correctAnswer: Int = -1,
    val coin: Double = 0.0,
    val currentCount: Int = 0,
)

/** A wrong answer kept in the wrong-answer book. */
data class WrongAnswer(val question: QuestionItem = QuestionItem(), val answer: Int = -1, val correctAnswer: Int = -1, val time: String = "")

data class TwoAuthRequest(val realName: String, val idNumber: String, val scene: String)

/** Real-name check result; [cardno] is the masked id number, present only on success. */
data class TwoAuthResponse(val success: Boolean = false, val cardno: String? = null, val message: String = "")

/** The user as the quiz sees it: id, whether real-name verified (masked name and card) and coins. */
data class CardInfo(
    val id: Int = 0,
    val verified: Boolean = false,
    val realName: String? = null,
    val cardNo: String? = null,
    val coins: Double = 0.0,
)

/** A rewarded-ad session the page waits on: its placement, whether a result is awaited and the SDK was ready. */
data class AdSession(val placementId: String, val awaitingResult: Boolean, val ready: Boolean, val userId: Int)

/** The reward an opened red packet paid. */
data class RedPacketReward(val coin: Double, val cash: Double, val adSessionId: String)

/** Where the current answer is: none yet, on its way to the server, or judged. */
sealed interface AnswerState
object IdleState : AnswerState
object SubmittingState : AnswerState
data class AnsweredState(val result: AnswerResult) : AnswerState

/** One coin of the reward burst: where it starts and ends (fractions of the width), its turn, scale and start delay. */
data class CoinParticleSpec(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float,
    val rotation: Float,
    val scale: Float,
    val delay: Float,
)
