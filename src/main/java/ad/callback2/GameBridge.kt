/*
 * Exposes native features to a WebView page through @JavascriptInterface methods: device and app
 * facts, user and token lookups, a small key-value store, vibration, and ad requests. Interface
 * calls run on the WebView's bridge thread, not the main thread. For that reason, UI work and ad
 * starts are wrapped in runnables and handed to host.post. Results travel back through
 * JsCallHelper, either as JSON passed to a page callback named by the caller or as a native game
 * event. For reward ads, the companion helpers share an AtomicBoolean with each request so that at
 * most one result reaches the page callback.
 */
package ad.callback2

import ad.interstitial.GameAdManager
import taku.TakuAdType
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.webkit.JavascriptInterface
import app.ads2.AdType2
import config.AdConfig
import app.prefs.FetchAccount
import app.prefs.FetchAvatar
import app.prefs.FetchCode
import app.prefs.FetchName
import app.prefs.FetchUid
import com.zq.zqbao.data.remote.model.Game
import com.zq.zqbao.feature.fuli.RewardStateListener
import com.zq.zqbao.feature.game.GameHost
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext

// Debug log hook; intentionally a no-op.
internal fun debugLog(message: String) {
}

class GameBridge(
    val context: Context,
    val host: GameHost,
    val game: Game,
    val prefs: AdConfig,
    val adManager: GameAdManager,
    val jsCallHelper: JsCallHelper,
    val rewardStateCallback: RewardStateListener,
    val onClosePage: () -> Unit,
    val onOpenUrl: (String) -> Unit,
) {
    /**
     * Both "success" and "rewarded" carry the same flag. A null itemId is dropped from the object,
     * because org.json removes a key when it is put with null. "legacy" appears only when true,
     * and "error" appears only when it is non-blank. Example: ("r1", "gem", "", false, false)
     * gives success false, rewarded false, type reward, requestId r1, itemId gem, plus the game's
     * flowType and adUsage, with no error key.
     */
    fun buildRewardJson(
        requestId: String,
        itemId: String?,
        error: String?,
        success: Boolean,
        legacy: Boolean,
    ): JSONObject {
        return JSONObject().apply {
            put("success", success)
            put("rewarded", success)
            put("type", "reward")
            put("requestId", requestId)
            put("itemId", itemId)
            put("flowType", game.flowType)
            put("adUsage", game.adUsage)
            if (legacy) {
                put("legacy", true)
            }
            if (!error.isNullOrBlank()) {
                put("error", error)
            }
        }
    }

    /**
     * gameStart, gameEnd, gameEvent and playSound accept page calls but pass them only to
     * debugLog, so they change no state.
     */
    @JavascriptInterface
    fun gameStart(gameId: String) {
        debugLog("gameStart: gameId=$gameId")
    }

    @JavascriptInterface
    fun gameEnd(gameId: String, score: String) {
        debugLog("gameEnd: gameId=$gameId, score=$score")
    }

    @JavascriptInterface
    fun gameEvent(eventName: String, data: String) {
        debugLog("gameEvent: eventName=$eventName, data=$data")
    }

    @JavascriptInterface
    fun showToast(message: String) {
        // Mode 0 of StateLambda is used for toasts, and openUrl below uses mode 1. In both cases
        // the work is handed to the host rather than done on the bridge thread.
        host.post(StateLambda(this, message, 0))
    }

    @JavascriptInterface
    fun playSound(soundType: String) {
        debugLog("playSound: soundType=$soundType")
    }

    @JavascriptInterface
    fun vibrate(duration: String) {
        try {
            // A duration that is empty or not numeric falls back to 100 ms. For example, "abc"
            // gives 100 and "250" gives 250.
            val durationMs = duration.toLongOrNull() ?: 100L
            // Android 12 and later reach the vibrator through VibratorManager. Android 8 to 11 use
            // the Vibrator service with a one-shot effect. Older releases fall back to the plain
            // millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vibratorManager.defaultVibrator
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(durationMs)
                }
            }
        } catch (e: Exception) {
            debugLog("vibrate异常: ${e.message}")
        }
    }

    @JavascriptInterface
    fun openUrl(url: String) {
        debugLog("openUrl: $url")
        host.post(StateLambda(this, url, 1))
    }

    @JavascriptInterface
    fun closePage() {
        // onClosePage runs through the host instead of directly on the bridge thread.
        host.post { onClosePage() }
    }

    @JavascriptInterface
    fun getDeviceInfo(): String {
        return try {
            // If reading Build fields or display metrics throws, the page receives "{}" instead of
            // a partial object.
            val metrics = context.resources.displayMetrics
            JSONObject().apply {
                put("brand", Build.BRAND)
                put("model", Build.MODEL)
                put("osVersion", Build.VERSION.RELEASE)
                put("sdkVersion", Build.VERSION.SDK_INT)
                put("screenWidth", metrics.widthPixels)
                put("screenHeight", metrics.heightPixels)
                put("density", metrics.density)
            }.toString()
        } catch (e: Exception) {
            debugLog("getDeviceInfo异常: ${e.message}")
            "{}"
        }
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName can be null, and a missing package throws. Both cases reach the page as
            // an empty string.
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JavascriptInterface
    fun getUserInfo(): String {
        return try {
            JSONObject().apply {
                // Each runBlocking call blocks the bridge thread until its fetch finishes, and the
                // fetches run one after another. A null result becomes "". userId is read directly
                // from prefs. One failure replaces the whole object with "{}".
                put("uid", runBlocking(EmptyCoroutineContext, FetchUid(prefs, null)) ?: "")
                put("name", runBlocking(EmptyCoroutineContext, FetchName(prefs, null)) ?: "")
                put("userId", prefs.getUserId())
                put("account", runBlocking(EmptyCoroutineContext, FetchAccount(prefs, null)) ?: "")
                put("avatar", runBlocking(EmptyCoroutineContext, FetchAvatar(prefs, null)) ?: "")
                put("code", runBlocking(EmptyCoroutineContext, FetchCode(prefs, null)) ?: "")
            }.toString()
        } catch (e: Exception) {
            debugLog("getUserInfo异常: ${e.message}")
            "{}"
        }
    }

    @JavascriptInterface
    fun getUserToken(): String {
        // A null token is returned as an empty string, so the page never receives null.
        return prefs.getToken() ?: ""
    }

    @JavascriptInterface
    fun isLoggedIn(): String {
        val token = prefs.getToken()
        // The result is the text "true" or "false", not a boolean. It is "true" only for a
        // non-null, non-empty token.
        return (token != null && token.isNotEmpty()).toString()
    }

    @JavascriptInterface
    fun getData(key: String): String {
        return try {
            context.getSharedPreferences("game_bridge_data", Context.MODE_PRIVATE)
                .getString(key, "") ?: ""
        } catch (e: Exception) {
            debugLog("getData异常: ${e.message}")
            ""
        }
    }

    @JavascriptInterface
    fun saveData(key: String, value: String) {
        try {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // getData call made right after sees the new value.
            context.getSharedPreferences("game_bridge_data", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply()
        } catch (e: Exception) {
            debugLog("saveData异常: ${e.message}")
        }
    }

    @JavascriptInterface
    fun removeData(key: String) {
        try {
            context.getSharedPreferences("game_bridge_data", Context.MODE_PRIVATE)
                .edit().remove(key).apply()
        } catch (e: Exception) {
            debugLog("removeData异常: ${e.message}")
        }
    }

    @JavascriptInterface
    fun requestBannerAd(sceneId: String, containerId: String, callback: String) {
        debugLog("requestBannerAd: sceneId=$sceneId, containerId=$containerId")
        // Kind 0 selects the banner branch of AdRequestRunnable. containerId is only logged and is
        // not passed on.
        host.post(AdRequestRunnable(this, sceneId, callback, 0))
    }

    @JavascriptInterface
    fun requestInterstitialAd(sceneId: String, callback: String) {
        debugLog("requestInterstitialAd: sceneId=$sceneId, callback=$callback")
        // Kind 1 selects the interstitial branch.
        host.post(AdRequestRunnable(this, sceneId, callback, 1))
    }

    @JavascriptInterface
    fun requestRewardAd(sceneId: String, callback: String) {
        // The item comes from sceneId, and the request id is the trimmed callback name. Example:
        // sceneId " " with callback " cb1 " gives itemId "default_unlock" and requestId "cb1",
        // while the payload keeps the raw " cb1 " as callback.
        val itemId = sceneId.trim().ifBlank { "default_unlock" }
        val requestId = callback.trim()
        debugLog("requestRewardAd: sceneId=$sceneId, itemId=$itemId, callback=$callback")
        // The reward state is marked active before the event is sent and the session is posted.
        // RewardCallback's error paths later reset it to false.
        rewardStateCallback.invoke(true)
        val payload = JSONObject().apply {
            put("requestId", requestId)
            put("itemId", itemId)
            put("callback", callback)
            put("flowType", game.flowType)
            put("gameId", game.id)
            put("legacy", true)
        }
        jsCallHelper.sendGameEvent("gameRewardAdRequested", payload)
        // Mode 1 marks this legacy path. requestRewardAdV2 posts mode 0, and its payload has no
        // "legacy" key.
        host.post(AdSessionRecord(this, requestId, itemId, callback, 1))
    }

    @JavascriptInterface
    fun requestRewardAdV2(payloadJson: String) {
        val payload = try {
            // A blank or malformed payload becomes an empty object, so requestId and callback
            // default to "".
            JSONObject(payloadJson.ifBlank { "{}" })
        } catch (e: Exception) {
            JSONObject()
        }
        val requestId = payload.optString("requestId", "")
        // sceneId is used only when the "itemId" key is absent. Example:
        // {"itemId":"","sceneId":"s1"} gives "default_unlock", not "s1", because the present but
        // empty itemId wins and is then blank.
        val itemId = payload.optString(
            "itemId",
            payload.optString("sceneId", ""),
        ).trim().ifBlank { "default_unlock" }
        val callback = payload.optString("callback", "")
        debugLog("requestRewardAdV2: requestId=$requestId, itemId=$itemId")
        rewardStateCallback.invoke(true)
        val eventPayload = JSONObject().apply {
            put("requestId", requestId)
            put("itemId", itemId)
            put("callback", callback)
            put("flowType", game.flowType)
            put("gameId", game.id)
        }
        jsCallHelper.sendGameEvent("gameRewardAdRequested", eventPayload)
        host.post(AdSessionRecord(this, requestId, itemId, callback, 0))
    }

    @JavascriptInterface
    fun closeAd(adType: String) {
        // closeAd only logs, twice, and leaves every ad untouched.
        debugLog("closeAd: adType=$adType")
        debugLog("closeAd: $adType")
    }

    @JavascriptInterface
    fun isAdReady(adType: String): String {
        val advHelper = adManager.advHelper
        val type2AdHelper = adManager.takuAdHelper
        // The type is trimmed and lower-cased with Locale.ROOT, so " Rewarded " matches "rewarded"
        // on any device locale.
        return when (adType.trim().lowercase(Locale.ROOT)) {
            "banner" -> {
                if (advHelper.isAvailable(AdType2.BANNER)) {
                    "true"
                } else {
                    // When advHelper reports the type unavailable, the matching type is also
                    // marked not ready on takuAdHelper before "false" is returned. Unknown type
                    // names return "false" without marking anything.
                    type2AdHelper.markNotReady(TakuAdType.BANNER)
                    "false"
                }
            }
            "reward", "reward_video", "rewarded" -> {
                if (advHelper.isAvailable(AdType2.REWARDED)) {
                    "true"
                } else {
                    type2AdHelper.markNotReady(TakuAdType.REWARDED)
                    "false"
                }
            }
            "interstitial", "fullscreen" -> {
                if (advHelper.isAvailable(AdType2.INTERSTITIAL)) {
                    "true"
                } else {
                    type2AdHelper.markNotReady(TakuAdType.INTERSTITIAL)
                    "false"
                }
            }
            else -> "false"
        }
    }

    companion object {
        /**
         * "rewarded" is added only for type "reward", and "error" only when it is non-blank.
         * Example: ("banner", "timeout", false) gives
         * {"success":false,"type":"banner","error":"timeout"}.
         */
        fun buildResultJson(type: String, error: String?, success: Boolean): String {
            return JSONObject().apply {
                put("success", success)
                put("type", type)
                if (type == "reward") {
                    put("rewarded", success)
                }
                if (!error.isNullOrBlank()) {
                    put("error", error)
                }
            }.toString()
        }

        fun sendCallbackOnce(
            callbackName: String,
            requestId: String,
            itemId: String,
            error: String?,
            completed: AtomicBoolean,
            bridge: GameBridge,
            success: Boolean,
        ) {
            // compareAndSet lets only the first caller sharing this flag send. The flag is taken
            // even when the name is blank, and invokeCallback then drops the call, so a blank name
            // still uses up the single send. The JSON is built with legacy true.
            if (!completed.compareAndSet(false, true)) return
            val json = bridge.buildRewardJson(requestId, itemId, error, success, true).toString()
            bridge.jsCallHelper.invokeCallback(callbackName, json)
        }

        fun sendCallbackIfUnsent(
            callbackName: String,
            requestId: String,
            itemId: String,
            error: String?,
            completed: AtomicBoolean,
            bridge: GameBridge,
            success: Boolean,
        ) {
            // The blank-name check runs before compareAndSet. Because of this, a blank name leaves
            // the flag unset, unlike sendCallbackOnce. The JSON is built with legacy false.
            if (callbackName.isBlank() || !completed.compareAndSet(false, true)) return
            val json = bridge.buildRewardJson(requestId, itemId, error, success, false).toString()
            bridge.jsCallHelper.invokeCallback(callbackName, json)
        }
    }
}
