package ad.callback2

/** Answers the page's banner (kind 0) or interstitial (any other kind) request through [callbackName] as shown. */
class SuccessCallback(
    val bridge: GameBridge,
    val callbackName: String,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val type = if (kind == 0) "banner" else "interstitial"
        bridge.jsCallHelper.invokeCallback(callbackName, GameBridge.buildResultJson(type, null, true))
    }
}
