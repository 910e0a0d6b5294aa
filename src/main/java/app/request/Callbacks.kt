package app.request

import com.zq.zqbao.data.remote.response.ApiResponse

/**
 * The two callbacks of one ad placement request: [onSuccess] gets the placement, [callback] a
 * failure's code and message. [kind] is the caller's request kind, kept as given.
 */
class Callbacks(
    val kind: Int,
    val onSuccess: (Any?) -> Unit,
    @JvmField val callback: (Int, String) -> Unit,
) {
    fun onResult(data: Any?) = onSuccess(data)

    fun onError(response: ApiResponse<*>, msg: String) = callback(response.code, msg)

    fun onError(e: Exception) = callback(-1, e.message ?: "请求异常")
}
