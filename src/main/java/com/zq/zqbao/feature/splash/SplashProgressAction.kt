/*
 * Moves progress from 1% to 95% in 95 steps of 20 ms, about 1.9 seconds in all.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashProgressAction() {
    for (percent in 1..95) {
        delay(20L)
        updateProgress(percent / 100f)
    }
}
