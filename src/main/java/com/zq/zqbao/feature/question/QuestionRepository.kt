package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.WithdrawRecordPage
import com.zq.zqbao.data.remote.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The quiz's server calls; a business error comes back as a failure carrying the server's message. */
class QuestionRepository(private val apiService: ApiService) {

    private suspend fun <T> call(block: suspend () -> ApiResponse<T>): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val response = block()
            if (!response.isSuccess || response.data == null) throw QuestionApiException(response.code, response.msg ?: "请求失败")
            response.data
        }
    }

    suspend fun fetchQuestions(): Result<QuestionPage> = call { apiService.fetchQuestions() }

    suspend fun submitAnswer(questionId: Long, answer: Int): Result<AnswerResult> =
        call { apiService.submitQuestionAnswer(AnswerRequest(questionId, answer)) }

    suspend fun fetchWrongAnswers(): Result<List<WrongAnswer>> = call { apiService.fetchWrongAnswers() }

    suspend fun verifyTwoauth(realName: String, idNumber: String, scene: String): Result<TwoAuthResponse> =
        call { apiService.verifyTwoauth(TwoAuthRequest(realName.trim(), idNumber.trim().uppercase(), scene)) }

    /** The user's card info, or null when it can't be read. */
    suspend fun fetchCardInfo(): CardInfo? = call { apiService.fetchCardInfo() }.getOrNull()

    /** One page (from 1) of the user's withdrawal records, newest first. */
    suspend fun fetchWithdrawRecords(page: Int, pageSize: Int): Result<WithdrawRecordPage> =
        call { apiService.fuliWithdrawRecords(page, pageSize) }
}

/** A business error from the quiz API: [code] is the server's. */
class QuestionApiException(val code: Int, message: String) : Exception(message)
