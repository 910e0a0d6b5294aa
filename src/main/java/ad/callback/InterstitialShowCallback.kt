/*
 * Receives the outcome of showing a main-tab interstitial and writes it into Ref flags shared with
 * the caller. It acts only while activity.showToken still equals the token captured when that show
 * began.
 */
package ad.callback

import app.ads2.AdLoadCallback
import android.os.SystemClock
import com.solnoza.fhxsjsb.MainActivity
import kotlin.jvm.internal.Ref

// Builds the message only; nothing is written out.
private fun log(message: String) {}

class InterstitialShowCallback(
    private val showToken: Long,
    private val activity: MainActivity,
    private val success: Ref.BooleanRef,
    private val source: String,
    private val request: AdSlotState,
    private val codeId: String,
    private val failed: Ref.BooleanRef,
) : AdLoadCallback {

    override fun onSuccess() {
        // A newer show replaces activity.showToken, so callbacks from an earlier show are ignored
        // and cannot flip this show's flags.
        if (showToken != activity.showToken) return
        success.element = true
        log(
            "主Tab插屏展示成功: source=$source cpIndex=${request.cpIndex}, flowType=${request.flowType}, codeId=$codeId, showToken=$showToken, ${activity.interstitialTraceInfo(request)}"
        )
    }

    override fun onFail(code: Int, msg: String) {
        if (showToken != activity.showToken) return
        failed.element = true
        activity.showing = false
        // Sets a deadline 5000 ms ahead on the monotonic clock; for example, a failure at 120000
        // gives showTimeoutAt 125000.
        activity.showTimeoutAt = SystemClock.elapsedRealtime() + 5000L
        log(
            "主Tab插屏展示失败: source=$source cpIndex=${request.cpIndex}, flowType=${request.flowType}, code=$code, msg=$msg, showToken=$showToken, ${activity.interstitialTraceInfo(request)}"
        )
        // The event name carries the source, so failures can be told apart by where the show
        // started.
        activity.reportEvent("show_fail/$source")
    }

    override fun onComplete() {}
}
