package app.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's dimension settings: [scale] multiplies the design sizes (1 = as designed). */
data class AppDimens(val scale: Float = 1f)

/** The app-wide layout settings a host may provide; the screens read them through [AppConfig.current]. */
data class AppConfigValues(val dimens: AppDimens = AppDimens())

object AppConfig {
    val Local = staticCompositionLocalOf { AppConfigValues() }

    val current: AppConfigValues
        @Composable @ReadOnlyComposable get() = Local.current
}
