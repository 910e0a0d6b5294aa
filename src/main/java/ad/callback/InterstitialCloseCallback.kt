/*
 * Runs when a main-tab interstitial is dismissed, but only if the captured showToken still equals
 * the activity's interstitialShowToken, so a callback from an older show changes nothing. On a
 * match it clears interstitialShowing. If shown.element confirms display, it clears
 * activeInterstitial and then either reports a blocked event or reschedules the slot in
 * interstitialTargets and reports "interstitial_closed". Without that confirmation it only
 * assembles diagnostic text from cpInfo, codeId and showResult.
 */
package ad.callback

import com.solnoza.fhxsjsb.MainActivity
import kotlin.jvm.internal.Ref

// Close callback of a main-tab interstitial; it only acts while its show token is still the current one.
class InterstitialCloseCallback(
    private val showToken: Long,
    private val activity: MainActivity,
    private val shown: Ref.BooleanRef,
    private val source: String,
    private val cpInfo: PendingInterstitial,
    private val codeId: String,
    private val showResult: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        // If a newer show has replaced the token, the whole body is skipped, including resetting
        // interstitialShowing.
        if (showToken == activity.interstitialShowToken) {
            activity.interstitialShowing = false
            if (shown.element) {
                val shownCpIndex = cpInfo.cpIndex
                val desc = activity.describeInterstitial(cpInfo)
                val flowType = cpInfo.flowType
                "主Tab插屏关闭: source=" + source +
                    " cpIndex=" + shownCpIndex + ", flowType=" + flowType +
                    ", codeId=" + codeId +
                    ", showToken=" + showToken +
                    ", " + desc
                activity.activeInterstitial = null
                // When the config state is 1, the entry for this cpIndex in interstitialTargets is
                // neither replaced nor removed, and "interstitial_closed" is not reported.
                if (activity.adConfig().state() == 1) {
                    activity.reportEventFlag("shown_then_config_blocked", blocked = true)
                } else {
                    // Reschedule this slot from its configured interval, or drop it when the interval is not positive
                    val intervalSeconds = activity.adConfig().intervalFor(shownCpIndex)
                    if (intervalSeconds <= 0) {
                        activity.interstitialTargets.remove(shownCpIndex)
                    } else {
                        // elapsedRealtime is monotonic and unaffected by wall-clock changes. For
                        // example, a time of 100000 ms with a 30 s interval gives a due time of
                        // 130000 ms. The product is computed as a Long.
                        val dueAtMillis = android.os.SystemClock.elapsedRealtime() +
                            (intervalSeconds * 1000L)
                        // Assigning by key replaces any earlier target for the same slot, so each
                        // cpIndex has at most one due time.
                        activity.interstitialTargets[shownCpIndex] = MainTabInterstitialTarget(
                            cpIndex = shownCpIndex,
                            intervalSeconds = intervalSeconds,
                            dueAtMillis = dueAtMillis
                        )
                    }
                    "主Tab插屏关闭后重新计时: shownCpIndex=" + shownCpIndex +
                        " targets=" + activity.interstitialTargets +
                        " activeCpIndex=" + activity.activeCpIndex +
                        ", " + activity.describeInterstitial(activity.activeInterstitial)
                    activity.reportEvent("interstitial_closed")
                }
            } else {
                val cpIndex = cpInfo.cpIndex
                val showFailed = showResult.element
                val desc = activity.describeInterstitial(cpInfo)
                val flowType = cpInfo.flowType
                "主Tab插屏关闭回调但未确认展示成功:" +
                    " source=" + source +
                    " cpIndex=" + cpIndex + ", flowType=" + flowType +
                    ", codeId=" + codeId +
                    ", showFailed=" + showFailed +
                    ", showToken=" + showToken +
                    ", " + desc
            }
        }
    }
}
