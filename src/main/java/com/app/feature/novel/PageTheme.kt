package com.app.feature.novel

import androidx.compose.ui.graphics.Color

/** The reader's page colours. Saved by name in the reader preferences. */
enum class PageTheme(val displayName: String, val backgroundColor: Color, val textColor: Color) {
    Paper("纸张", Color(0xFFF6EFDF), Color(0xFF3A3226)),
    Light("日间", Color(0xFFFFFFFF), Color(0xFF222222)),
    White("白色", Color(0xFFFAFAFA), Color(0xFF262626)),
    Dark("夜间", Color(0xFF1B1B1D), Color(0xFF8E8E93)),
    Green("护眼", Color(0xFFDCEBD6), Color(0xFF2E3A2C)),
    Blue("淡蓝", Color(0xFFDDE8F3), Color(0xFF27323D)),
    Pink("粉色", Color(0xFFF8E3E6), Color(0xFF3D2A2D)),
    Peach("杏色", Color(0xFFF9E6D2), Color(0xFF3D3024)),
    ;

    /** The reader panels' main text colour: the page's text colour. */
    val primary: Color get() = textColor

    /** The panels' hint text: the page's text colour, lighter. */
    val secondary: Color get() = textColor.copy(alpha = 0.6f)
}

/** The ViewModel's name for [PageTheme]. */
typealias ReaderTheme = PageTheme
