package ad.callback

import androidx.compose.runtime.MutableState

/**
 * The fuli_member_withdraw pages' buttons that switch page and keep the tab: [kind] picks the
 * FuliActions page written to [action]; the sub-pages' back goes to the withdraw page.
 */
class ListEntry(@JvmField val action: MutableState<String>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        action.value = when (kind) {
            2, 8 -> "AccountDetail"
            3, 9 -> "LevelDesc"
            7 -> "Main"
            else -> "Withdraw"
        }
    }
}
