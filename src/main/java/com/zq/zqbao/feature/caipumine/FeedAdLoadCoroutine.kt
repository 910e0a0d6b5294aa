/*
 * Refreshes the mine page's cached lists, rate state and user info, then starts ad slot loading
 * when feeds are enabled. Each run increments the view model's generation, cancels the previous
 * job and resets splashState to that generation. Only a switch value of "1" launches ComposeSlots
 * and keeps its job in cancelJob for the next run to cancel.
 */
package com.zq.zqbao.feature.caipumine

import android.app.Activity
import androidx.lifecycle.viewModelScope
import config.CategoryTagData
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ad.callback.UiHelper
import ad.callback.checkConcatMessage

/**
 * 我的页刷新协程：重置页面状态，信息流开关打开时启动 [ComposeSlots] 加载广告位。
 */
class FeedAdLoadCoroutine(
    private val feedAdEnabled: Boolean,
    private val viewModel: CaipuMineState,
    private val activity: Activity,
    private val widthDp: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (feedAdEnabled) {
            viewModel.eventTracker.track(1005, null)
            viewModel.loadCachedVipList()
            viewModel.loadCachedConfigList()
            viewModel.updateRateState()
            viewModel.refreshUserInfo(false)
            // The new generation goes into every state written below and into ComposeSlots.
            val fw = ++viewModel.generation
            // Non-positive widths fall back to 343, so 0f or -1f both give 343f.
            val effectiveWidthDp = widthDp.takeIf { it > 0f } ?: 343f
            viewModel.cancelJob?.cancel(null)
            viewModel.cancelJob = null
            viewModel.advHelper.setScene("default")
            viewModel.splashState.value = MineFeedAdUiState(fw, 0)
            val vPrefs = viewModel.prefs
            // status 为 1 时不请求信息流广告
            if (vPrefs.status() != 1) {
                // Blocks until the switch value is read, then casts it to String.
                val raw = runBlocking(EmptyCoroutineContext, CategoryTagData(vPrefs, null)) as String
                if (raw != "1") {
                    UiHelper.checkConcatMessage(
                        "我的页信息流开关关闭，跳过广告位请求: mineFeedAdOpen=",
                        raw,
                        "message"
                    )
                } else {
                    viewModel.splashState.value = MineFeedAdUiState(true, false, fw)
                    viewModel.cancelJob = viewModel.viewModelScope.launch(
                        block = ComposeSlots(viewModel, fw, effectiveWidthDp, 250f, activity, null)
                    )
                }
            }
        } else {
            // With feeds disabled, none of the refresh steps run.
            viewModel.invalidateLoad()
        }
    }
}
