/*
 * Reads a value from the owner's prefs. Only when that value is neither null nor empty does it
 * save it into the user repository through UserSaveAction on the IO dispatcher.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import prefs.PrefsReadAction
import app.init.UserSaveAction
import kotlin.coroutines.EmptyCoroutineContext

internal class FetchConfigTask(
    private val owner: SplashViewModel
) {
    suspend fun execute() {
        val prefs = owner.prefs
        // runBlocking blocks whichever thread calls execute until the prefs read returns.
        val remoteConfig = runBlocking(EmptyCoroutineContext) {
            PrefsReadAction(prefs).execute()
        }
        if (!remoteConfig.isNullOrEmpty()) {
            withContext(Dispatchers.IO) {
                UserSaveAction(owner.userRepository, remoteConfig).execute()
            }
        }
    }
}
