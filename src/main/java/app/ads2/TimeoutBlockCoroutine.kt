/*
 * Runs a plain block on the main thread and suspends until the block returns.
 */
package app.ads2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun timeoutBlockCoroutine(block: () -> Unit) {
    withContext(Dispatchers.Main.immediate) {
        block()
    }
}
