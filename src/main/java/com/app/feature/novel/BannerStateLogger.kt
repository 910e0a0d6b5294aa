/*
 * Builds a diagnostic message about the reading-page banner container from Compose state read when
 * invoked; the class is itself a suspend function of a CoroutineScope, so it can be passed
 * wherever such a block is expected.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class BannerStateLogger(
    val token: State<NovelBannerAdUiState>,
    val controlsVisible: MutableState<Boolean>,
    val catalogVisible: MutableState<Boolean>,
    val guideVisible: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The landscape flag is a literal true; the other four values are read from state at the
        // moment invoke runs.
        val logMessage = "阅读页Banner容器显示: " +
            "token=${token.value.showToken}, " +
            "landscape=true, " +
            "controls=${controlsVisible.value}, " +
            "catalog=${catalogVisible.value}, " +
            "guide=${guideVisible.value}"
        // Only the diagnostic message is built; nothing is written out.
        logMessage
    }
}
