package app.style

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The activity-wide screen state the main screen keeps in step with the session while it is started: the login. */
class MainScreenState : ViewModel() {
    private val _loggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = _loggedIn.asStateFlow()

    fun onLoginChanged(loggedIn: Boolean) {
        _loggedIn.value = loggedIn
    }
}
