/*
 * Builds the shared sleep scene inside a BoxWithConstraints. It derives design metrics from the
 * space available, then fills a box with the background image and stacks the top bar, entry
 * buttons, CTA panel and the caller's content on it, in that order.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R

class SleepBaseSceneContent(
    private val sceneConfig: com.zq.zqbao.feature.sleep.SleepActions,
    private val uiState: com.zq.zqbao.feature.sleep.SleepUiState,
    private val content: @Composable BoxScope.(SleepDesignMetrics) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The scene is laid out against a 375dp wide design
        val scale = scope.maxWidth / 375.dp
        val metrics = com.zq.zqbao.feature.sleep.SleepDesignMetrics(
            scale,
            (scope.maxHeight / scale).value
        )
        Box(
            modifier = with(scope) {
                Modifier
                    .width(scope.maxWidth)
                    .height(scope.maxHeight)
                    .align(Alignment.TopCenter)
            },
            contentAlignment = Alignment.TopStart
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.global_img),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
            )
            SleepTopBar(metrics, sceneConfig.onBack)
            SleepEntryButtons(metrics, sceneConfig)
            SleepCtaPanel(uiState.sleepPageUiState, metrics, sceneConfig.onPrimaryAction)
            // The caller's content is drawn last, so it sits above the panel and buttons, and it
            // gets the same metrics.
            content(this, metrics)
        }
    }
}
