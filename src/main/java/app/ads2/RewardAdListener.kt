/*
 * Receives the ad SDK's rewarded-video callbacks for one show and turns them into event, revenue,
 * stage and detail reports. It also sets AtomicBoolean flags that the caller, the timeout
 * coroutines and GromoreAdManager.onRewardClosed share. onAdShow marks the ad shown and may start
 * a price-floor coroutine. onVideoComplete marks completion and starts a 45-second close check.
 * onRewardArrived and onRewardVerify set rewarded, and onAdClose hands every flag to
 * onRewardClosed to decide the outcome. showCallbackDone is shared by onAdShow and onVideoError,
 * so successCallback gets at most one of onSuccess or onFail from this listener.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 激励视频交互监听器：处理 SDK 回调，负责事件上报、收益上报与奖励登记。
 */
internal class RewardAdListener(
    private val shown: AtomicBoolean,
    private val showCallbackDone: AtomicBoolean,
    private val showContext: RewardShowContext,
    private val sid: String,
    private val rewardManager: GromoreAdManager,
    private val rewardVideoAd: TTRewardVideoAd,
    private val activity: Activity,
    private val callback: AdRequest2?,
    private val successCallback: AdCallback?,
    private val closed: AtomicBoolean,
    private val rewarded: AtomicBoolean,
    private val gameRewardFlow: Boolean,
    private val videoError: AtomicBoolean,
    private val videoCompleted: AtomicBoolean,
    private val onFinish: (Boolean) -> Unit,
    private val onComplete: (() -> Unit)?
) : TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        shown.set(true)
        // compareAndSet succeeds only if onVideoError has not already claimed the flag, so a show
        // after a reported failure logs and reports but never calls onSuccess.
        val firstShowCallback = showCallbackDone.compareAndSet(false, true) // SDK 已回调展示成功，后续 fallback 检查 showCallbackDone 时不再触发
        val imp = showContext.codeId ?: ""
        val chainFlowType = showContext.flowType ?: 0
        val chainAdPosition = showContext.adPosition ?: ""
        val pair = showContext.pairContext
        val preloadedStr = showContext.isPreloaded.toString()
        AdLog.d(
            "show_success sdk=gromore adType=rewarded fromPreload=$preloadedStr, codeId=$imp, sid=$sid, flowType=$chainFlowType, adPosition=$chainAdPosition, rewardTaskKey=${pair?.rewardTaskKey ?: ""}, rewardPairId=${pair?.rewardPairId ?: ""}"
        )
        rewardManager.reportAdEvent(AdType.REWARDED, AdEvent.SHOW_SUCCESS, sid, pairContext = showContext.pairContext)
        // One eCPM snapshot feeds the revenue report, the floor decision and the detail report.
        val ecpmInfo = GromoreAdManager.ecpmInfoOf(rewardVideoAd.mediationManager)
        rewardManager.reportRevenue(ecpmInfo)
        // 流程1 不设置价格下限；其余流程按本次 eCPM 设置
        if (rewardManager.prefs.flowMode() != 1) {
            // The floor coroutine takes the sid stored in showContext, not the constructor's sid
            // used by the reports.
            val sidForFloor = showContext.sid
            // 任务场景（按 rewardTaskKey 或 adPosition 判断）与部分 flowType 不设置价格下限
            val isRewardScene = GromoreAdManager.isRewardScene(showContext.pairContext?.rewardTaskKey ?: "") ||
                GromoreAdManager.isRewardScene(showContext.adPosition ?: "")
            // A null flowType matches none of the listed values, so it skips the floor only when
            // the scene check is true.
            val skipFloor = isRewardScene ||
                showContext.flowType == 12 ||
                showContext.flowType == 24 ||
                showContext.flowType == 33 ||
                showContext.flowType == 34 ||
                showContext.flowType == 35 ||
                showContext.flowType == 47 ||
                showContext.flowType == 108 ||
                showContext.flowType == 107 ||
                showContext.flowType == 130

            // Example: ecpm 250000 gives 2.5 and launches PriceFloorCoroutine in the manager's
            // scope, while an ecpm of 0 or below yields no launch through takeIf.
            if (!skipFloor) {
                (ecpmInfo.ecpm / 100000.0).takeIf { it > 0 }?.let { ecpmYuan ->
                    rewardManager.scope.launch {
                        PriceFloorCoroutine(rewardManager, ecpmYuan, showContext, activity, sidForFloor).invoke(this)
                    }
                }
            }
        }
        // Without a request callback, the manager's lastFlowType is reported instead.
        rewardManager.reportStage(showContext.codeId, callback?.flowType ?: rewardManager.lastFlowType, activity, "after_ad_show")
        rewardManager.reportAdEventDetail(
            adType = AdType.REWARDED, sid = sid,
            ecpm = ecpmInfo.ecpm,
            adnSource = "onAdShow",
            adnName = ecpmInfo.adnName,
            slotId = ecpmInfo.slotId,
            codeId = showContext.codeId,
            pairContext = showContext.pairContext,
            flowType = showContext.flowType,
            adPosition = showContext.adPosition
        )
        // onSuccess comes last, after every report above has been issued.
        if (firstShowCallback) successCallback?.onSuccess()
    }

    override fun onAdVideoBarClick() {
        rewardManager.reportAdEvent(AdType.REWARDED, AdEvent.CLICK, sid, pairContext = showContext.pairContext)
    }

    override fun onAdClose() {
        // The "sdk_close" source tags this path, and the decision to reward, unlock or fail is
        // left to onRewardClosed.
        GromoreAdManager.onRewardClosed(
            closed = closed,
            rewarded = rewarded,
            gameRewardFlow = gameRewardFlow,
            videoError = videoError,
            sid = sid,
            rewardManager = rewardManager,
            showContext = showContext,
            shown = shown,
            videoCompleted = videoCompleted,
            onFinish = onFinish,
            callback = callback,
            activity = activity,
            closeSource = "sdk_close"
        )
    }

    override fun onVideoComplete() {
        // 奖励由 onRewardArrived 触发；此处标记完播、上报并启动后续检查。
        videoCompleted.set(true)
        rewardManager.reportAdEvent(AdType.REWARDED, AdEvent.VIDEO_COMPLETE, sid, pairContext = showContext.pairContext)
        onComplete?.invoke()
        // Each completion callback launches one check; it acts only if the ad is still shown and
        // unclosed after the delay.
        rewardManager.scope.launch {
            // videoError fills the parameter that the timeout class calls showFailed.
            RewardVerifyTimeoutCoroutine(shown, closed, videoError, gameRewardFlow, rewarded, sid, rewardManager, showContext, videoCompleted, onFinish, callback, activity).run()
        }
    }

    override fun onVideoError() {
        if (gameRewardFlow) videoError.set(true) // 游戏激励：标记错误，由 onRewardArrived / onAdClose 决定解锁或失败
        rewardManager.reportAdEvent(AdType.REWARDED, AdEvent.SHOW_FAIL, sid, "video_error", showContext.pairContext)
        // 视频播放出错：游戏激励等待 onAdClose 决定，禁止此处 onFail；非游戏激励仍需展示加载失败提示
        if (gameRewardFlow || shown.get() || closed.get()) {
            val hasAdShown = shown.get()
            val hasAdClosed = closed.get()
            AdLog.d("激励视频播放错误发生在展示/关闭链路中，不展示加载失败提示: sid=$sid, isGameRewardFlow=$gameRewardFlow, hasAdShown=$hasAdShown, hasAdClosed=$hasAdClosed")
        } else {
            // Winning this flag first also stops a later onAdShow from calling onSuccess after
            // onFail.
            if (showCallbackDone.compareAndSet(false, true)) {
                rewardManager.clearRewardState(sid, showContext.codeId)
                rewardManager.reportRewardFallback("reward_show_video_error")
                successCallback?.onFail(-1, "激励视频播放失败")
                rewardManager.reportStage(showContext.codeId, callback?.flowType ?: rewardManager.lastFlowType, activity, "after_video_error")
            }
        }
        if (gameRewardFlow) {
            val hasAdShown = shown.get()
            val rewardVerified = rewarded.get()
            AdLog.d("游戏激励视频收到 SDK video_error，等待 onRewardArrived/onAdClose 判定解锁: sid=$sid, hasAdShown=$hasAdShown, rewardVerified=$rewardVerified")
        }
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        rewardManager.reportAdEvent(AdType.REWARDED, AdEvent.REWARD_VERIFY, sid, "valid=$isRewardValid, type=$rewardType", showContext.pairContext)
        val ecpmInfo = GromoreAdManager.ecpmInfoOf(rewardVideoAd.mediationManager)
        rewardManager.reportRevenue(ecpmInfo)
        // The id is read under "trans_id" first, then "transId"; a null bundle gives null.
        val transactionId = extraInfo?.getString("trans_id") ?: extraInfo?.getString("transId")
        rewardManager.reportAdEventDetail(
            adType = AdType.REWARDED,
            sid = sid,
            ecpm = ecpmInfo.ecpm,
            adnSource = "onRewardArrived",
            adnName = ecpmInfo.adnName,
            slotId = ecpmInfo.slotId,
            codeId = showContext.codeId,
            transactionId = transactionId,
            pairContext = showContext.pairContext,
            flowType = showContext.flowType,
            adPosition = showContext.adPosition
        )
        // An invalid reward is only reported and logged; no flag changes.
        if (isRewardValid) {
            rewarded.set(true)
            AdLog.d("激励视频 onRewardArrived: sid=$sid, valid=true, type=$rewardType, flowType=${showContext.flowType}, transId=${transactionId ?: ""}")
            // With a missing or empty id, rewarded is still set but no token is stored or
            // registered.
            if (!transactionId.isNullOrEmpty()) {
                rewardManager.pendingRewardToken = transactionId
                rewardManager.scope.launch {
                    registerRewardTransCoroutine(rewardManager, sid, transactionId, showContext)
                }
            }
        }
    }

    override fun onRewardVerify(isRewardValid: Boolean, rewardType: Int, rewardName: String, rewardAmount: Int, extraInfo: String) {
        // This only ever sets rewarded, so a false here never undoes an earlier true from
        // onRewardArrived.
        if (isRewardValid) rewarded.set(true)
        AdLog.d("激励视频 onRewardVerify: sid=$sid, valid=$isRewardValid, type=$rewardType, flowType=${showContext.flowType}")
        // token 已由 onRewardArrived 从 extraInfo 中获取，此处不再获取或注册
    }

    override fun onSkippedVideo() {
        rewardManager.reportAdEvent(AdType.REWARDED, AdEvent.SKIP, sid, pairContext = showContext.pairContext)
    }

}
