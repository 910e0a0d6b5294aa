/*
 * Keeps a non-empty OAID cached, fetching one on the IO dispatcher only when none is stored, and
 * then clears both status values.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashViewModel.oaidCacheAction() {
    val cachedOaid = prefs.getCachedOaid()
    if (cachedOaid.isNullOrEmpty()) {
        val generateOaid = withContext(Dispatchers.IO) {
            AndroidDeviceIdentityCenter.fetchOaid(application)
        }
        // A null or empty fetch result saves nothing, so the next run tries again.
        if (!generateOaid.isNullOrEmpty()) {
            prefs.saveOaid(generateOaid)

            // A value with the "aid_" prefix is logged as the ANDROID_ID fallback rather than a
            // real OAID.
            if (generateOaid.startsWith("aid_")) {
                AppLogManager.d("SplashViewModel", "OAID 未获取到，已使用 ANDROID_ID 兜底并缓存: $generateOaid")
            } else {
                AppLogManager.d("SplashViewModel", "OAID 获取成功并已缓存: $generateOaid")
            }
        }
    } else {
        AppLogManager.d("SplashViewModel", "OAID 已缓存，跳过获取: $cachedOaid")
    }

    // Both values are reset on every path once the OAID step is done
    prefs.saveOaidStatus("")
    prefs.saveDeviceIdStatus("")
}
