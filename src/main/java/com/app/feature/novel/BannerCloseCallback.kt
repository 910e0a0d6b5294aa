/*
 * Zero-argument callback for the banner's own close action. It acts only while its token still
 * matches the view model's current showToken.
 */
package com.app.feature.novel

class BannerCloseCallback(
    private val viewModel: NovelViewModel,
    private val token: Long,
    private val onClose: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentState = viewModel.bannerStateFlow.value
        // A stale token returns early, so an older banner's close cannot hide a newer one.
        if (currentState.showToken != token) {
            "小说Banner SDK自带关闭回调已过期: inputToken=$token, currentToken=${currentState.showToken}"
            return
        }
        "小说Banner SDK自带关闭: token=$token, scene=${currentState.sceneId}"
        viewModel.trackEvent(
            name = "Banner广告关闭",
            category = "小说广告",
            properties = mapOf(
                "sceneId" to currentState.sceneId,
                "requestToken" to token,
            ),
        )
        // onClose runs before the view model marks this token hidden.
        onClose.invoke()
        viewModel.updateBannerVisibility(token = token, visible = false)
    }
}
