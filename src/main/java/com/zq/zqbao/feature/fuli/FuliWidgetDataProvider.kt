package com.zq.zqbao.feature.fuli

import android.content.Context
import com.zq.zqbao.data.remote.api.ApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** What the desktop widget shows: the account's coin and cash balance. */
data class FuliWidgetData(val coins: Double, val cash: Double)

/**
 * The desktop widget's data: the balance from app/fuli/withdraw-config, and the last one shown
 * (kept so the widget can be drawn at once and a gain since then can be told).
 */
@Singleton
class FuliWidgetDataProvider @Inject constructor(
    @ApplicationContext val context: Context,
    val apiService: ApiService,
) {
    private val prefs get() = context.getSharedPreferences("desktop_widget", Context.MODE_PRIVATE)

    /** The balance now, or null when the server can't be reached or says no. */
    suspend fun load(): FuliWidgetData? = runCatching { apiService.fuliWithdrawConfig() }.getOrNull()
        ?.takeIf { it.isSuccess }?.data?.let { FuliWidgetData(it.coinBalance, it.cashBalance) }

    fun lastShown(): FuliWidgetData? = if (!prefs.contains("coins")) null
        else FuliWidgetData(prefs.getFloat("coins", 0f).toDouble(), prefs.getFloat("cash", 0f).toDouble())

    fun saveShown(data: FuliWidgetData) = prefs.edit().putFloat("coins", data.coins.toFloat()).putFloat("cash", data.cash.toFloat()).apply()
}
