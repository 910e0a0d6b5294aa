package com.zq.zqbao.feature.splash

import android.content.Context
import tracking.DeviceIds

/**
 * The device's advertising id. No OAID provider SDK is part of the app, so the id is the
 * ANDROID_ID fallback, marked with the "aid_" prefix; null when the system gives none.
 */
object AndroidDeviceIdentityCenter {
    fun fetchOaid(context: Context): String? =
        DeviceIds.getAndroidId(context).takeIf { it.isNotBlank() }?.let { "aid_$it" }
}
