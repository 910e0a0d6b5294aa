package app.prefs

import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import prefs.PREVALUE_KEY
import prefs.dataStore

/** Reads the stored reward price limit (the last server prevalue, 0 when none) from the DataStore. */
class ReadPriceLimitCoroutine(private val prefs: AdConfig) : suspend (CoroutineScope) -> Double {
    override suspend fun invoke(scope: CoroutineScope): Double = prefs.context.dataStore.data.first()[PREVALUE_KEY] ?: 0.0
}
