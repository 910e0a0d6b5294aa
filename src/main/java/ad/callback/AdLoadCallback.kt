/*
 * Connects ad-load results to two different callers, chosen by the secondary constructor: a
 * main-tab interstitial load that a suspended coroutine awaits, or an interstitial that should be
 * shown as soon as it has loaded. Each secondary constructor fixes a mode number and puts its
 * arguments into the six generic fields, so what each field holds depends on the mode. Every
 * listener method branches on that mode and casts the fields back.
 */
package ad.callback

import ad.callback2.AdMessageCallback
import adflow.AdSuccessCallback
import adsdk.AdLoadListener
import android.app.Activity
import android.os.SystemClock
import com.solnoza.fhxsjsb.MainActivity
import com.app.feature.novel.NovelShowCallback
import com.zq.zqbao.feature.caipu.CaipuDeferredAction
import app.ads2.GromoreAdManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Mode 0 stores the reason in activity, the code id in adRequest and the slot in config. Mode 1
 * stores the action in adRequest, the success callback in config and the message callback in
 * resultHolder.
 */
class AdLoadCallback private constructor(
    private val mode: Int,
    private val target: Any,
    private val activity: Any?,
    private val adRequest: Any?,
    private val config: Any?,
    private val resultHolder: Any?
) : AdLoadListener {

    /**
     * The code id is passed in the fourth position so that it ends up in adRequest, and the slot
     * ends up in config.
     */
    constructor(main: MainActivity, reason: String, slot: AdSlotState, codeId: String, resultHolder: CancellableContinuation<Boolean>) : this(
        0, main, reason, codeId, slot, resultHolder
    )

    constructor(gromore: GromoreAdManager, activity: Activity, caipu: CaipuDeferredAction, success: AdSuccessCallback, message: AdMessageCallback) : this(1, gromore, activity, caipu, success, message)

    override fun onComplete() {
        // Neither mode reacts to completion.
        when (mode) {
        }
    }

    override fun onFail(code: Int, msg: String) {
        when (mode) {
            0 -> {
                val main = target as MainActivity
                // Hold off the next main-tab interstitial load for five seconds.
                main.interstitialRetryAt = SystemClock.elapsedRealtime() + 5000L
                val slot = config as AdSlotState
                val reason = activity as String
                val slotInfo = main.describeAdSlot(slot)
                val sb = StringBuilder()
                sb.append("主Tab插屏加载失败: reason=").append(reason)
                    .append(" cpIndex=").append(slot.cpIndex)
                    .append(" flowType=").append(slot.flowType)
                    .append(" code=").append(code)
                    .append(", msg=")
                UiHelper.appendThreeAndCheck(sb, msg, ", ", slotInfo, "message")
                val cont = resultHolder as CancellableContinuation<Boolean>
                // The isActive check skips a continuation that has already been resumed or
                // cancelled, because resuming it twice would throw.
                if (cont.isActive) cont.resume(false)
            }
            else -> {
                // Mode 1 only reports the failure text through the message callback and shows
                // nothing.
                val message = "插屏广告加载失败: $msg"
                val message2 = resultHolder as AdMessageCallback
                message2.invoke(message)
            }
        }
    }

    override fun onSuccess() {
        when (mode) {
            0 -> {
                val main = target as MainActivity
                // Zero clears the hold-off that onFail sets, so the next load is not delayed.
                main.interstitialRetryAt = 0L
                val slot = config as AdSlotState
                val reason = activity as String
                val slotInfo = main.describeAdSlot(slot)
                val sb = StringBuilder()
                sb.append("主Tab插屏加载成功: reason=").append(reason)
                    .append(" cpIndex=").append(slot.cpIndex)
                    .append(" flowType=").append(slot.flowType)
                    .append(" codeId=")
                UiHelper.appendThreeAndCheck(sb, adRequest as String, ", ", slotInfo, "message")
                val cont = resultHolder as CancellableContinuation<Boolean>
                if (cont.isActive) cont.resume(true)
            }
            else -> {
                val caipu = adRequest as CaipuDeferredAction
                val success = config as AdSuccessCallback
                val message = resultHolder as AdMessageCallback
                val adService = (target as GromoreAdManager).adService
                val callback = NovelShowCallback(4, success, message)
                // The ad is shown right away, and its show events go to the same success and
                // message callbacks.
                adService.showInterstitial(activity as Activity, callback, caipu)
            }
        }
    }
}
