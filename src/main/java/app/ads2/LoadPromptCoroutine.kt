/*
 * Gets the prompt through the repository's fetchPrompt. A disabled prompt ends the call with
 * nothing emitted, and an enabled one is normalized first, so the event carries its normalized
 * display type, message and button text.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope

/** Load the prompt config and emit it when it is enabled. */
class LoadPromptCoroutine(
    val repository: RewardedAdPromptHandler,
    val reason: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prompt = repository.fetchPrompt()
        if (!prompt.enabled) {
            return
        }
        val normalized = prompt.normalized()
        repository.events.emit(
                RewardedAdLoadFailPromptEvent(
                        displayType = normalized.displayType,
                        message = normalized.message,
                        buttonText = normalized.buttonText,
                )
        )
    }
}
