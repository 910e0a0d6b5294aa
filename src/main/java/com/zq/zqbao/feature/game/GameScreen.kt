// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.game

import androidx.compose.runtime.Composable

object GameScreen {
    @Composable @JvmStatic
    fun Content(onBack: () -> Unit, onNavigateToGame: (Any?) -> Unit, bridges: Any?) {
    }
}
