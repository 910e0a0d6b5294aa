/*
 * Runs CacheStoreAction for the given key against the owner's device-info repository on the IO
 * dispatcher, and suspends until that store finishes.
 */
package com.zq.zqbao.feature.splash

import deviceinfo.CacheStoreAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheStoreTask(
    private val owner: SplashViewModel,
    private val cacheKey: String
) {
    suspend fun execute() {
        val cache = owner.deviceInfoRepository
        withContext(Dispatchers.IO) {
            CacheStoreAction(cache, cacheKey).execute()
        }
    }
}
