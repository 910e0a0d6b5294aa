package com.zq.zqbao.feature.game

import android.util.Log

/** Logcat lines of the game page and its rewards, read as `"text".d`. */
internal val String.d: Int
    get() = Log.d("GameReward", this)
