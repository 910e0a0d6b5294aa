package app.navigation

import androidx.compose.runtime.MutableState

/**
 * The fuli_member_withdraw pages' buttons that switch page and reset the account-detail tab to
 * the first (coin) tab: [kind] picks the FuliActions page written to [action].
 */
class StateLambda(
    @JvmField val tab: MutableState<Int>,
    @JvmField val action: MutableState<String>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        tab.value = 0
        action.value = when (kind) {
            1 -> "NonMemberWithdraw"
            2 -> "AccountDetail"
            else -> "Withdraw"
        }
    }
}
