/*
 * Suspend effect that requests focus through the held FocusRequester each time it is invoked.
 */
package com.app.feature.novel

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class FocusRequestAction(
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.run { requestFocus() }
    }
}
