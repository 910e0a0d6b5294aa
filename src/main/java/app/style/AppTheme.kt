package app.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** The theme's text sizes: body text and titles. */
data class AppTypography(val bodyFontSize: TextUnit, val titleFontSize: TextUnit)

/** The theme values the screens read through [appTheme], taken from the app's [AppStyleConfig]. */
data class AppThemeValues(val style: AppStyleConfig = AppStyleConfig()) {
    val typography: AppTypography get() = AppTypography(style.fontSize.medium, style.fontSize.large)
    val primaryText: Color get() = style.textPrimary
    val secondaryText: Color get() = style.textSecondary
    val progressColor: Color get() = style.progressOrange
    val progressTrackColor: Color get() = style.progressTrack
    val fontSizes: FontSizes get() = style.fontSize
    val textPrimary: Color get() = style.textPrimary
    val textSecondary: Color get() = style.textSecondary
}

val LocalAppTheme = staticCompositionLocalOf { AppThemeValues() }

/** The theme in effect where it is read; the default style unless a host provides another. */
@Composable
fun appTheme(): AppThemeValues = LocalAppTheme.current

/** [appTheme] where the callers read colours. */
@Composable
fun appColors(): AppThemeValues = appTheme()
