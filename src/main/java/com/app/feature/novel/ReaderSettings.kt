/*
 * Immutable bundle of reader display and page-turning preferences, from font and theme to
 * brightness, auto paging and volume-key turns.
 */
package com.app.feature.novel

data class ReaderSettings(
    val fontSize: Int,
    val lineSpacing: Float,
    val fontMode: ThemeMode,
    val fontWeightLevel: Int,
    val themeFollowSystem: Boolean,
    val theme: PageTheme,
    val flipMode: LoadCallback,
    val autoPage: Boolean,
    val autoPageIntervalSeconds: Int,
    val horizontalLocked: Boolean,
    val brightnessFollowSystem: Boolean,
    val brightness: Float,
    val volumeKeyPageTurn: Boolean
)
