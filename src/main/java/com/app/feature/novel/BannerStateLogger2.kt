/*
 * Writes a debug log line describing the reader banner container's visibility inputs whenever the
 * banner token state or the controls, catalog or guide flags change.
 */
package com.app.feature.novel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun BannerStateLogger2(
    tokenState: State<NovelBannerAdUiState>,
    controlsVisible: MutableState<Boolean>,
    catalogVisible: MutableState<Boolean>,
    guideVisible: State<Boolean>
) {
    // LaunchedEffect restarts on any key change, so each new combination logs once; landscape is
    // always reported as false.
    LaunchedEffect(tokenState.value, controlsVisible.value, catalogVisible.value, guideVisible.value) {
        logDebug(
            message = "阅读页Banner容器显示: token=${tokenState.value.showToken}, landscape=false, controls=${controlsVisible.value}, catalog=${catalogVisible.value}, guide=${guideVisible.value}"
        )
    }
}
