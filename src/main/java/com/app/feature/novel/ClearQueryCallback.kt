/*
 * A single no-argument callback whose action is picked by index: most indices write a fixed
 * Boolean or screen value into the shared Compose state, and index 26 reads that state as a
 * WebView and restarts its load. Each index must be paired with a state of the matching value
 * type, because the unchecked casts do not verify the type when writing.
 */
package com.app.feature.novel

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.zq.zqbao.feature.food.FoodScreen
import com.zq.zqbao.feature.game.GameHost

/**
 * Implementing Function0<Unit> lets an instance be passed wherever a () -> Unit handler is
 * expected, with state and index fixed at construction.
 */
class ClearQueryCallback(
    val state: MutableState<*>,
    val index: Int,
) : Function0<Unit> {
    /**
     * The suppression covers the casts from MutableState<*>, which Kotlin cannot check at runtime
     * because generic types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Indices 0 and 3 set true, while 1, 2, 5 through 13 and any unlisted index set false.
        when (index) {
            0 -> {
                (state as MutableState<Boolean>).value = true
            }
            1 -> {
                (state as MutableState<Boolean>).value = false
            }
            2 -> {
                (state as MutableState<Boolean>).value = false
            }
            3 -> {
                (state as MutableState<Boolean>).value = true
            }
            // emptyList() is written through an Any? cast, so the state's own type must accept that
            // value.
            4 -> {
                (state as MutableState<Any?>).value = emptyList<Any?>()
            }
            5 -> {
                (state as MutableState<Boolean>).value = false
            }
            6 -> {
                (state as MutableState<Boolean>).value = false
            }
            7 -> {
                (state as MutableState<Boolean>).value = false
            }
            8 -> {
                (state as MutableState<Boolean>).value = false
            }
            9 -> {
                (state as MutableState<Boolean>).value = false
            }
            10 -> {
                (state as MutableState<Boolean>).value = false
            }
            11 -> {
                (state as MutableState<Boolean>).value = false
            }
            12 -> {
                (state as MutableState<Boolean>).value = false
            }
            13 -> {
                (state as MutableState<Boolean>).value = false
            }
            // Indices 14, 15, 19 and 21 pick a FoodScreen destination, while 16–18, 20 and 22–25
            // clear it to null, so this state must be nullable.
            14 -> {
                (state as MutableState<Any?>).value = FoodScreen.Search
            }
            15 -> {
                (state as MutableState<Any?>).value = FoodScreen.Library
            }
            16 -> {
                (state as MutableState<Any?>).value = null
            }
            17 -> {
                (state as MutableState<Any?>).value = null
            }
            18 -> {
                (state as MutableState<Any?>).value = null
            }
            19 -> {
                (state as MutableState<Any?>).value = FoodScreen.Record
            }
            20 -> {
                (state as MutableState<Any?>).value = null
            }
            21 -> {
                (state as MutableState<Any?>).value = FoodScreen.Record
            }
            22 -> {
                (state as MutableState<Any?>).value = null
            }
            23 -> {
                (state as MutableState<Any?>).value = null
            }
            24 -> {
                (state as MutableState<Any?>).value = null
            }
            25 -> {
                (state as MutableState<Any?>).value = null
            }
            26 -> {
                // Here the state holds a possibly absent WebView rather than a flag, and nothing
                // is written back to it.
                val webView = state.value as WebView?
                // Log message; only the text is built.
                "refresh clicked: hasWebView=" + (webView != null)
                // A GameHost gets a managed load through startLoad instead of a plain reload.
                val gameHost = webView as? GameHost
                if (gameHost != null) {
                    // Skipping while isLoading keeps a refresh tap from starting a second load
                    // over one already running.
                    if (!gameHost.isLoading) {
                        // Resetting retryCount to 0 makes retries after this toolbar refresh count
                        // from zero again, even if earlier attempts had raised it.
                        gameHost.retryCount = 0
                        gameHost.startLoad(0, gameHost.targetUrl, "toolbar")
                    }
                } else if (webView != null) {
                    // Any other WebView falls back to reload(), and with no WebView the tap does
                    // nothing.
                    webView.reload()
                }
            }
            else -> {
                (state as MutableState<Boolean>).value = false
            }
        }
    }
}
