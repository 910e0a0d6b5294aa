package app.ads2

import android.widget.FrameLayout
import com.zq.zqbao.ad.AdRewardOverlayActivity
import tasks.CloseRewardTask

/**
 * 奖励提示弹窗的关闭动画（mode 0）与动画结束后的处理（mode 1）。
 */
class OverlayDismissTask private constructor(
    private val mode: Int,
    private val overlay: FrameLayout,
    private val activity: AdRewardOverlayActivity,
    private val sessionId: String,
    private val closeStatus: Int,
) : Runnable {

    /**
     * Mode 0 starts the exit animation.
     */
    constructor(
        overlay: FrameLayout,
        activity: AdRewardOverlayActivity,
        sessionId: String,
        closeStatus: Int,
    ) : this(0, overlay, activity, sessionId, closeStatus)

    /**
     * The swapped parameter order only selects mode 1, which runs after the animation.
     */
    constructor(
        activity: AdRewardOverlayActivity,
        sessionId: String,
        closeStatus: Int,
        overlay: FrameLayout,
    ) : this(1, overlay, activity, sessionId, closeStatus)

    override fun run() {
        when (mode) {
            0 -> {
                // The overlay fades and shrinks over 260 ms, and then this task runs again in mode
                // 1 with the same values.
                overlay.animate()
                    .alpha(0f)
                    .scaleX(0.96f)
                    .scaleY(0.96f)
                    .setDuration(260L)
                    .withEndAction(
                        OverlayDismissTask(
                            activity,
                            sessionId,
                            closeStatus,
                            overlay,
                        )
                    )
                    .start()
            }
            else -> {
                activity.isPromptShowing = false
                val trimmedId = sessionId.trim()
                // closeStatus=1 时请求关闭当前激励广告，并按预设延迟多次重试
                if (closeStatus == 1 && trimmedId.isNotBlank()) {
                    // The ad component is initialised before any close task is posted.
                    val appContext = activity.applicationContext.applicationContext
                    AdInitializer.ensureInit(appContext)
                    val adSessionId = trimmedId.trim()
                    AdLog.d("请求关闭当前激励广告: adSessionId=$adSessionId")
                    var index = 0
                    // One close task is posted per configured delay, and each task gets its
                    // position in retryDelays as its index.
                    for (delay in AdConstants.retryDelays) {
                        AdConstants.mainHandler.postDelayed(CloseRewardTask(adSessionId, index, 2), delay)
                        index++
                    }
                }
                // With keepAfterDismiss set, only the overlay is removed and the activity stays
                // open.
                if (activity.keepAfterDismiss) {
                    activity.root.removeView(overlay)
                } else {
                    val amount = activity.pendingReward
                    // The pending reward is cleared before use so it is shown only once; without a
                    // positive amount, the activity finishes.
                    activity.pendingReward = null
                    if (amount != null && amount > 0.0) {
                        activity.showReward(true, amount)
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }
}
