/*
 * Runs the splash config request while a separate job waits out the 12-second load timeout, and
 * cancels that job afterwards only if the view model is not busy.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun SplashViewModel.splashLoadAction(coroutineScope: CoroutineScope) {
    val timeoutJob = coroutineScope.launch {
        splashTimeoutAction()
    }
    try {
        requestSplashConfig()
     } finally {
        if (!isBusy()) {
            timeoutJob.cancel()
        }
     }
}
