package app.style

import androidx.compose.ui.text.font.FontFamily

/** The app's text faces; the app ships no font files, so they are the system's. */
object AppFonts {
    @JvmField val appFontFamily: FontFamily = FontFamily.Default
    val regular: FontFamily get() = appFontFamily
}
