/*
 * Requests the prompt config from the API service. A thrown exception or an unsuccessful response
 * yields null, and only a successful response with data stores the normalized value in the
 * repository's cachedPrompt and returns it.
 */
package app.ads2

import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import kotlinx.coroutines.CoroutineScope

/** Fetch latest server prompt config and cache only usable remote values. */
class FetchFailPromptCoroutine(val repository: RewardedAdPromptHandler) :
    suspend (CoroutineScope) -> RewardedAdLoadFailPrompt? {

    override suspend fun invoke(scope: CoroutineScope): RewardedAdLoadFailPrompt? {
        return runCatching {
            val response = repository.apiService.getRewardedAdLoadFailPrompt()
            if (response.isSuccess) {
                response.data?.normalized()?.also { repository.cachedPrompt = it }
            } else {
                null
            }
        }
            .getOrNull()
    }
}
