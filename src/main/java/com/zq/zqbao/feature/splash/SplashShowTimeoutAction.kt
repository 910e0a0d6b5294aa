/*
 * After 15 seconds, if the ad is still Showing, marks it Failed, completes progress and switches
 * the UI to Fallback.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashShowTimeoutAction() {
    delay(15_000)

    if (status == SplashStatus.Showing) {
        status = SplashStatus.Failed
        completeProgress()
        _uiState.value = SplashUiState.Fallback
    }
}
