package com.zq.zqbao.feature.caipumine

import android.util.Log

/** Logs the text under the mine tab's tag (debug level). */
internal fun String.dTestC() {
    Log.d("CaipuMine", this)
}
