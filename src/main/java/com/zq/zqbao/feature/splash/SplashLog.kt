package com.zq.zqbao.feature.splash

/** The splash preload's lazily built log lines, to logcat under the splash tag. */
internal inline fun logi(message: () -> String) {
    AppLogManager.d("SplashActivity", message())
}

internal inline fun logw(message: () -> String) {
    AppLogManager.w("SplashActivity", message())
}
