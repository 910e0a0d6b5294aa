package config

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the mine page's footer value ([AdConfig.value], the ICP filing number) for a coroutine builder. */
class AdConfigValueLoader(
    private val prefs: AdConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = prefs.value
}
