package config

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import prefs.dataStore

/** Reads the mine page's feed-ad switch (mineFeedAdOpen, "1" shows the ad) for a coroutine builder; "" until saved. */
class CategoryTagData(
    private val prefs: AdConfig,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        prefs.context.dataStore.data.first()[AdConfig.MINE_FEED_AD_OPEN]?.trim().orEmpty()
}
