package com.solnoza.fhxsjsb.feature.auth

/** The outcome of a login attempt as the login screen reacts to it. */
sealed interface LoginState {
    data object Idle : LoginState
    data object Loading : LoginState
    data class Error(@JvmField val message: String) : LoginState
}

/** A login went through; the screen moves on and marks it consumed. */
data object LoginSuccessState : LoginState

/** The phone form: sending state and the resend countdown in seconds. */
data class LoginUiState(
    val isSending: Boolean = false,
    val countdown: Int = 0,
    val codeSent: Boolean = false,
)
