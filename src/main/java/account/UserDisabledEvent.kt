package account

/** The server said this account is disabled (business code 40103), with its message. */
data class UserDisabledEvent(val code: Int, val message: String)
