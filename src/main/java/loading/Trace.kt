package loading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The "ad loading" prompts on screen, by key: [begin]/[show] puts one up with its message,
 * [end]/[hide] (or [unregister]/[clear], when its screen goes) takes it down. The UI shows [prompts]' newest message while any is up.
 */
object Trace {
    private val state = MutableStateFlow<Map<String, String>>(emptyMap())
    val prompts: StateFlow<Map<String, String>> = state.asStateFlow()

    fun begin(key: String, message: String) = state.update { it + (key to message) }

    fun end(key: String) = state.update { it - key }

    fun show(key: String, message: String) = begin(key, message)

    fun hide(key: String) = end(key)

    fun unregister(key: String) = end(key)

    fun clear(key: String) = end(key)
}
