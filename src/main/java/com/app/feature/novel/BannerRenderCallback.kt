package com.app.feature.novel

import android.widget.FrameLayout
import app.ads2.AdLoadCallback

/**
 * Render result of the reader banner shown in [container] for the load [token]. A failed render
 * hides the banner through the ViewModel; a rendered one stays in the container.
 */
class BannerRenderCallback(
    private val token: Long,
    private val state: NovelBannerAdUiState,
    private val container: FrameLayout,
    private val viewModel: NovelViewModel,
) : AdLoadCallback {
    override fun onSuccess() {
        container.visibility = android.view.View.VISIBLE
    }

    override fun onFail(code: Int, msg: String?) {
        container.removeAllViews()
        viewModel.onBannerFailed(token, false)
    }

    override fun onComplete() {
    }
}
