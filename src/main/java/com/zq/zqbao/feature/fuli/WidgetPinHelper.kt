package com.zq.zqbao.feature.fuli

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

/** Asks the launcher to pin CaipuAppWidgetProvider; false when the system or launcher can't. */
object WidgetPinHelper {
    @JvmStatic
    fun requestPin(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        return manager.requestPinAppWidget(ComponentName(context, CaipuAppWidgetProvider::class.java), null, null)
    }
}
