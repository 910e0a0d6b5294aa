/*
 * Wraps the given composable in a top-start Box that carries an empty noRippleClickable handler;
 * because Content is declared on AnimatedVisibilityScope, it can only be called inside such a
 * scope.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class RewardPopupContent(private val content: @Composable () -> Unit) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Box(
            modifier = Modifier.noRippleClickable {},
            contentAlignment = Alignment.TopStart
        ) { content() }
    }
}
