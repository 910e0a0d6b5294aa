package com.zq.zqbao.feature.fuli

import ad.callback.DesktopWidgetTarget
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zq.zqbao.R
import navigation.NavigationHelper

/**
 * The desktop widget: the balance with two taps, each opening MainActivity with the target extras
 * (`desktop_widget_target_type`/`_value`) that parseWidgetTarget reads. An update draws the last
 * balance at once and asks DesktopWidgetRefreshWorker for a fresh one.
 */
class CaipuAppWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        render(context, null)
        runCatching {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "desktop_widget_refresh", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<DesktopWidgetRefreshWorker>().build(),
            )
        }
    }

    companion object {
        /** The widget's taps: the balance opens the earn tab, the button the check-in. */
        @JvmField
        val items: List<DesktopWidgetTarget> = listOf(
            DesktopWidgetTarget("route", "fuli", "", "desktop_widget"),
            DesktopWidgetTarget("route", "check_in", "", "desktop_widget"),
        )

        @JvmStatic
        fun tapIntent(context: Context, target: DesktopWidgetTarget): Intent =
            Intent().setClassName(context.packageName, NavigationHelper.MAIN_ACTIVITY)
                .setAction("desktop_widget_${target.value}")
                .putExtra("desktop_widget_target_type", target.type)
                .putExtra("desktop_widget_target_value", target.value)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        @JvmStatic
        fun pendingTap(context: Context, index: Int): PendingIntent = PendingIntent.getActivity(
            context, index, tapIntent(context, items[index]), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        /** Draws [data] (or the last balance shown) on every placed widget; [gain] shows coins won since. */
        @JvmStatic
        fun render(context: Context, data: FuliWidgetData?, gain: Double = 0.0) {
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, CaipuAppWidgetProvider::class.java))
            if (ids.isEmpty()) return
            val shown = data ?: context.getSharedPreferences("desktop_widget", Context.MODE_PRIVATE)
                .takeIf { it.contains("coins") }?.let { FuliWidgetData(it.getFloat("coins", 0f).toDouble(), it.getFloat("cash", 0f).toDouble()) }
            val views = RemoteViews(context.packageName, R.layout.widget_caipu)
            views.setTextViewText(R.id.widget_coins, shown?.let { "金币 ${it.coins.toLong()}" } ?: "金币 --")
            views.setTextViewText(R.id.widget_cash, shown?.let { "余额 %.2f元".format(it.cash) } ?: "余额 --")
            views.setTextViewText(R.id.widget_gain, if (gain > 0) "+${gain.toLong()}" else "")
            views.setOnClickPendingIntent(R.id.widget_coins, pendingTap(context, 0))
            views.setOnClickPendingIntent(R.id.widget_action, pendingTap(context, 1))
            manager.updateAppWidget(ids, views)
        }
    }
}
