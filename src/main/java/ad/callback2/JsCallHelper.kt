/*
 * Turns native results into JavaScript run in the game page, by building "javascript:" URLs and
 * loading them through GameHost.loadUrl. Every load is posted to a main-looper Handler, so callers
 * on any thread end up on the main thread. Function and callback names must match a
 * dotted-identifier pattern; otherwise the call is dropped silently. Each generated call is
 * guarded with typeof, so a function the page has not defined does nothing instead of raising an
 * error there.
 */
package ad.callback2

import android.os.Handler
import android.os.Looper
import com.zq.zqbao.feature.game.GameHost
import org.json.JSONObject
import java.util.regex.Pattern

class JsCallHelper(
    val gameHost: GameHost,
) {
    /**
     * Created on the main looper so that executeJs can post loadUrl there, whichever thread the
     * caller is on.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {

        /**
         * 调用 JS 函数
         * @param jsFunctionName 全局 JS 函数名（如 "onGameAdClosed"）
         * @param jsArgs 传给 JS 的参数（已转成合法 JS 字面量字符串），比如 '{"id": 123}'、'"text"'、'true'
         */
        fun callJsFunction(helper: JsCallHelper, jsFunctionName: String, jsArgs: String?) {
            // 安全校验函数名，只允许字母、数字、下划线、$开头
            val nameRegex = Pattern.compile("^[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*$")
            // For example, "window.cb_1" and "$a" pass, while "cb()", "a..b" and "1cb" fail, and
            // the call is then skipped without any error.
            if (!nameRegex.matcher(jsFunctionName).matches()) {
                return
            }

            // A null or empty jsArgs produces a call with no arguments.
            val jsCode = if (!jsArgs.isNullOrEmpty()) {
                "javascript:typeof $jsFunctionName === 'function' && $jsFunctionName($jsArgs)"
            } else {
                "javascript:typeof $jsFunctionName === 'function' && $jsFunctionName()"
            }
            helper.executeJs(jsCode)
        }
    }

    fun invokeCallback(callbackName: String, jsonStr: String?) {
        if (callbackName.isBlank()) return

        // 安全校验函数名，只允许字母、数字、下划线、$开头
        val nameRegex = Pattern.compile("^[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*$")
        if (!nameRegex.matcher(callbackName).matches()) {
            return
        }

        // jsonStr is inserted as raw script text. A null value appears as the literal null, so the
        // page receives cb(null).
        val js = "javascript:typeof $callbackName === 'function' && $callbackName($jsonStr)"
        executeJs(js)
    }

    fun sendGameEvent(eventName: String, data: JSONObject) {
        val eventJson = JSONObject().apply {
            put("event", eventName)
            put("data", data)
        }
        // The event object is quoted as a JS string literal and parsed again in the page, so its
        // contents reach the page only as data and not as script. The handler is called only when
        // window.onGameNativeEvent is a function.
        val js = """
            javascript:(function(){
              var payload = JSON.parse(${JSONObject.quote(eventJson.toString())});
              if (typeof window.onGameNativeEvent === 'function') {
                window.onGameNativeEvent(payload.event, payload.data);
              }
            })()
        """.trimIndent()
        executeJs(js)
    }

    fun executeJs(js: String) {
        debugLog("executeJs: $js")
        handler.post { gameHost.loadUrl(js) }
    }

    fun notifyAdClosed(adType: String, rewarded: Boolean) {
        // Example: ("reward", true) becomes onGameAdClosed({"adType":"reward","rewarded":true}).
        callJsFunction(this, "onGameAdClosed", "{\"adType\":\"$adType\",\"rewarded\":$rewarded}")
    }

    fun notifyLifecycle(state: String) {
        // The state is placed inside a one-field object, for example {"state":"resume"}.
        callJsFunction(this, "onLifecycleChange", "{\"state\":\"$state\"}")
    }
}
