/*
 * One AdLoadCallback that serves two ad flows. The public constructor used sets the mode: 0 for a
 * feed ad, 1 for a banner. The mode-specific objects are stored untyped in state and extra, then
 * cast back inside the callbacks. Failures go to the view model with the request token. The banner
 * flow also logs failure and success events with its scene id.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import app.ads2.AdLoadCallback

/**
 * The constructor is private, so mode always matches what state and extra hold. The casts in the
 * callbacks rely on this.
 */
class ShowBannerCallback private constructor(
    val requestToken: Long,
    val mode: Int,
    val viewModel: NovelViewModel,
    val state: Any?,
    val extra: Any?,
) : AdLoadCallback {
    constructor(
        feedAd: FeedAdData,
        feedKey: String,
        viewModel: NovelViewModel,
        requestToken: Long,
    ) : this(mode = 0, requestToken = requestToken, viewModel = viewModel, state = feedAd, extra = feedKey)

    constructor(
        requestToken: Long,
        bannerState: NovelBannerAdUiState,
        container: FrameLayout,
        viewModel: NovelViewModel,
    ) : this(mode = 1, requestToken = requestToken, viewModel = viewModel, state = bannerState, extra = container)

    override fun onFail(code: Int, msg: String) {
        when (mode) {
            0 -> {
                // In mode 0, extra holds the feed key given at construction.
                val requestKey = extra as String
                viewModel.handleFeedAdFailure(requestToken, requestKey)
            }
            else -> {
                viewModel.trackEvent(
                    "Banner广告展示失败",
                    "小说广告",
                    params = mapOf(
                        "sceneId" to (state as NovelBannerAdUiState).sceneId,
                        "code" to code,
                        "reason" to msg,
                    ),
                )
                // After a banner failure, the view model is asked not to schedule a retry.
                viewModel.handleBannerFailure(requestToken, shouldScheduleRetry = false)
            }
        }
    }

    /**
     * Completion is ignored in both modes.
     */
    override fun onComplete() {
        when (mode) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onSuccess() {
        when (mode) {
            0 -> Unit
            else -> viewModel.trackEvent(
                "Banner广告展示成功",
                "小说广告",
                params = mapOf(
                    "sceneId" to (state as NovelBannerAdUiState).sceneId,
                    "requestToken" to requestToken,
                ),
            )
        }
    }
}
