/*
 * Runs OaidCacheAction with the owner on the IO dispatcher, suspending the caller until the action
 * completes.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RetryPreloadTask(
    private val owner: SplashViewModel
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            OaidCacheAction(owner).execute()
        }
    }
}
