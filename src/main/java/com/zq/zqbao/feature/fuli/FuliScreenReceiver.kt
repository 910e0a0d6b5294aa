package com.zq.zqbao.feature.fuli

import android.content.BroadcastReceiver

/** The broadcast receiver the Fuli screen registers while shown; DisposableCleanup unregisters it. */
abstract class `FuliScreenKt$FuliScreen$19$1$receiver$1` : BroadcastReceiver()
