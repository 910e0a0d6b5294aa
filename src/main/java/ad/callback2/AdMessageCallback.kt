/*
 * Reports a failed ad to a named page callback by turning the message into the error field of a
 * failure result built with GameBridge.buildResultJson.
 */
package ad.callback2

class AdMessageCallback(
    val bridge: GameBridge,
    val callbackName: String,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Kind 0 labels the result "interstitial" and any other kind labels it "banner". This is
        // the reverse of AdRequestRunnable, whose banner branch builds this class with kind 1.
        when (kind) {
            0 -> {
                val resultJson = GameBridge.buildResultJson(
                    type = "interstitial",
                    error = message,
                    success = false,
                )
                bridge.jsCallHelper.invokeCallback(callbackName, resultJson)
            }
            else -> {
                val bannerResult = GameBridge.buildResultJson(
                    type = "banner",
                    error = message,
                    success = false,
                )
                bridge.jsCallHelper.invokeCallback(callbackName, bannerResult)
            }
        }
    }
}
