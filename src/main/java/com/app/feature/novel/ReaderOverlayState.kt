package com.app.feature.novel

/** The reader's overlays: the menu and the settings panel. */
data class ReaderOverlayState(
    val menuVisible: Boolean = false,
    val settingsVisible: Boolean = false,
)
