package account

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Carries the account-disabled event from the HTTP layer to the UI, which shows the dialog.
 * hasNotified makes the first 40103 the only one published.
 */
object UserDisabledNotifier {
    val hasNotified = AtomicBoolean(false)
    val disabledEvent = MutableStateFlow<UserDisabledEvent?>(null)
}
