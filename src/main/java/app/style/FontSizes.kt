package app.style

import androidx.compose.ui.unit.TextUnit

/** The app's type scale, smallest to largest ([AppStyleConfig.fontSize]). */
data class FontSizes(
    val extra: TextUnit,
    val tiny: TextUnit,
    val small: TextUnit,
    val medium: TextUnit,
    val large: TextUnit,
    val huge: TextUnit,
) {
    /** The bottom tab labels: the smallest size but one. */
    val tabLabel: TextUnit get() = tiny
}
