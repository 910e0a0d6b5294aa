package app.image.support

import androidx.compose.runtime.mutableStateOf
import app.style.AppStyleConfig

/**
 * Builds a default value chosen by index; the state cases construct a new instance on every call.
 * The project builds only 12 (walker's rights action) and 29 (the fuli_member_withdraw page,
 * `Withdraw` by default); the library kinds of the R8 group are gone with their libraries' lambdas.
 */
class DefaultProvider(val index: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (this.index) {
            // Each call returns a new state holder starting empty, so separate consumers never
            // write into the same one.
            2 -> mutableStateOf("")
            3 -> mutableStateOf("")
            7 -> AppStyleConfig.DEFAULT
            12 -> Unit
            else -> mutableStateOf("Withdraw")
        }
    }
}
