package com.zq.zqbao.feature.question

import android.content.BroadcastReceiver

/** The broadcast receiver the question home screen registers while shown; DisposableCleanup unregisters it. */
abstract class `HomeScreenKt$HomeScreen$6$1$receiver$1` : BroadcastReceiver()
