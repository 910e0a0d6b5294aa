package feed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A one-shot message a screen shows (as a toast or snackbar) and then consumes. */
class ChapterFeedStateHolder {
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun showMessage(text: String) {
        _message.value = text
    }

    /** Clears the message once the screen has shown it. */
    fun consume() {
        _message.value = null
    }
}
