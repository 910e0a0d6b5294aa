/*
 * UI event carrying a single message string for display.
 */
package com.app.feature.novel

data class Toast(
    val message: String
) : NovelUiEvent
