/*
 * Turns every emission of statusRepository.statusFlow into a NovelStatusData and saves it together
 * with the current page status and status10001 value.
 */
package com.app.feature.novel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 在协程中持续收集状态流，直到协程被取消。
 */
internal suspend fun NovelViewModel.observeStatusCoroutine(
    appContext: Context,
    status: State<NovelShowcasePageStatus>,
    status10001: MutableState<Long>
) {
    // The state values are read on each emission, so later changes apply to later saves.
    statusRepository.statusFlow.collect { state ->
        NovelStatusData(
            module = state.module,
            status = state.status,
            companyId = state.companyId,
            appId = state.appId
        ).saveStatus(appContext, status.value.status, status10001.value)
    }
}
