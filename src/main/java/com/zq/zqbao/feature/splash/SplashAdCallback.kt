/*
 * Turns ad SDK callbacks into splash view model state. For type 0, a load success moves to Showing
 * and Ready and starts the 15-second show timeout, and a load failure finishes as Failed and moves
 * on. Any other type treats a failure as a show failure: it marks the splash Failed, completes
 * progress and switches the UI to Fallback.
 */
package com.zq.zqbao.feature.splash

import app.ads2.AdLoadCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SplashAdCallback(private val viewModel: SplashViewModel, private val type: Int) : AdLoadCallback {

    val TAG = "SplashActivity"

    override fun onComplete() {
        when (type) {
            0 ->{}
            else -> {}
        }
    }

    override fun onSuccess() {
        when (type) {
            0 -> {
                // Fallback means the splash has already given up on the ad, so this late success
                // is recorded as a skip, and goToNext is false.
                if (viewModel.uiState.value is SplashUiState.Fallback) {
                    viewModel.finish(
                        status =  SplashStatus.Skipped,
                        reason =  "开屏广告渲染成功但启动页已进入主页",
                        goToNext =  false,
                        record =  AdRecord.Skip
                    )
                } else {
                    viewModel.status = SplashStatus.Showing
                    viewModel._uiState.value = SplashUiState.Ready

                    // The show timeout runs in viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.splashShowTimeoutAction()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onFail(code: Int, msg: String) {
        when (type) {
            0 -> {
                AppLogManager.e(TAG, "开屏广告加载失败: code=$code, msg=$msg")
                viewModel.finish(
                    status = SplashStatus.Failed,
                    reason = "开屏广告加载失败: code=$code, msg=$msg",
                    goToNext = true,
                    record = AdRecord.Fail
                )
            }
            else -> {
                AppLogManager.w(TAG, "开屏广告展示失败: code=$code, msg=$msg，降级进入主页")
                viewModel.status = SplashStatus.Failed
                viewModel.completeProgress()
                viewModel._uiState.value = SplashUiState.Fallback
            }
        }
    }
}
