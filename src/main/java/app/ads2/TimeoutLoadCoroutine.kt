/*
 * Waits eight seconds, then runs handleLoadTimeout on the main thread; cancelling the coroutine
 * during the wait skips the timeout handling.
 */
package app.ads2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun timeoutLoadCoroutine(
    shown: AtomicBoolean,
    sid: String,
    codeId: String,
    owner: GromoreAdManager,
    listener: AdCallback?,
    onTimeout: () -> Unit
) {
    delay(8000L)
    withContext(Dispatchers.Main.immediate) { handleLoadTimeout(shown, sid, codeId, owner, listener, onTimeout) }
}
