/*
 * Runs RetryPreloadTask on the IO dispatcher, then returns whatever the owner's trackUser yields
 * once that preload has finished.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreloadSequenceTask(
    private val owner: SplashViewModel
) {
    suspend fun execute(): Any? {
        withContext(Dispatchers.IO) {
            RetryPreloadTask(owner).execute()
        }
        return owner.trackUser()
    }
}
