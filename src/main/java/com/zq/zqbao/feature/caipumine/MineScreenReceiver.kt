/*
 * BroadcastReceiver that reacts only to the user-refresh action: it reloads both cached lists and
 * the rates, then forces a user reload in the view model.
 */
package com.zq.zqbao.feature.caipumine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class MineScreenReceiver(
    private val viewModel: CaipuMineState
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "com.solnoza.fhxsjsb.action.USER_REFRESH") return
        viewModel.loadCachedVipList()
        viewModel.loadCachedConfigList()
        viewModel.updateRateState()
        viewModel.refreshUserInfo(forceRefresh = true)
    }
}
