/*
 * When shouldFocus is true, waits 180 ms, then requests focus, shows the keyboard if a controller
 * exists, and calls onFocused.
 */
package com.app.feature.novel

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class FocusAndShowKeyboardJob(
    private val shouldFocus: Boolean,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val onFocused: () -> Unit
) {

    suspend operator fun invoke() {
        if (!shouldFocus) return
        delay(180L)
        focusRequester.requestFocus()
        keyboardController?.show()
        onFocused.invoke()
    }
}
