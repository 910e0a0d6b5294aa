/*
 * Suspend function object run in a coroutine scope; it builds the fallback prompt model and sends
 * its display type, message and button text as one event on the repository's events flow.
 */
package app.ads2

import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import kotlinx.coroutines.CoroutineScope

/** Emit the bundled fallback prompt. */
class FallbackPromptCoroutine(val repository: RewardedAdPromptHandler) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prompt = RewardedAdLoadFailPrompt.fallback()
        repository.events.emit(
                RewardedAdLoadFailPromptEvent(
                        displayType = prompt.displayType,
                        message = prompt.message,
                        buttonText = prompt.buttonText
                )
        )
    }
}
