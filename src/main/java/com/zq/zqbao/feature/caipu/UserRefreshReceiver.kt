/*
 * Ignores every intent, including a null one, unless its action is the user-refresh action.
 */
package com.zq.zqbao.feature.caipu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class UserRefreshReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "com.solnoza.fhxsjsb.action.USER_REFRESH") return
        throw NullPointerException()
    }
}
