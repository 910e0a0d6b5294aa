/*
 * After 12 seconds, if the splash is still Checking or Loading, finishes it as Failed with
 * goToNext set; in any other state it does nothing.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

suspend fun SplashViewModel.splashTimeoutAction() {
    delay(12_000)
    if (status == SplashStatus.Checking || status == SplashStatus.Loading) {
        finish(
            status =  SplashStatus.Failed,
            reason =  "开屏广告流程超时，降级进入主页",
            goToNext =  true,
            record =  AdRecord.Fail
        )
    }
}
