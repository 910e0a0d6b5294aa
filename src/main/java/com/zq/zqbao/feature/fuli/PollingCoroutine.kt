/*
 * Loops forever, refreshing the page every 30 seconds unless a load or refresh is running.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

/**
 * 每30s轮询刷新页面
 */
internal suspend fun ReserveRewardViewModel.pollingCoroutine() {
    while (true) {
        delay(30_000)
        val state = uiStateFlow.value
        if (!state.loading && !state.submitting) {
            refreshPage(false)
        }
    }
}
