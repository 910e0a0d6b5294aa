/*
 * Wraps a MutableFloatState and exposes a composable, available only inside an
 * AnimatedVisibilityScope, that draws a full-width, 2 dp high linear progress bar coloured from
 * appColors().
 */
package ad.callback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.style.appColors

// Thin progress bar shown inside an AnimatedVisibility block, driven by the given float state.
class ProgressBarContent(private val progress: MutableFloatState) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Progress is passed as a lambda, so the state is read when the indicator needs it rather
        // than when this function composes. A value of 1f fills the bar.
        LinearProgressIndicator(
            progress = { progress.floatValue },
            modifier = Modifier.Companion
                .fillMaxWidth()
                .height(2.dp),
            color = appColors().progressColor,
            trackColor = appColors().progressTrackColor
        )
    }
}
