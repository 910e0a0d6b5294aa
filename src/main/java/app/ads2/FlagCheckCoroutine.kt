/*
 * Returns false at once if SDK init never started; otherwise suspends until the init result is
 * available.
 */
package app.ads2

suspend fun awaitSdkFlag(): Any? {
    if (!SdkReadiness.initStarted) return false
    return SdkReadiness.initResult.await()
}
