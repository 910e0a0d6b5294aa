package ad.callback2

import util.ToastUtils

/** Posted to the game's WebView: kind 0 shows [text] as a toast, any other kind opens it as a url. */
class StateLambda(
    val bridge: GameBridge,
    val text: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) ToastUtils.show(bridge.context, 0, text) else bridge.onOpenUrl(text)
    }
}
