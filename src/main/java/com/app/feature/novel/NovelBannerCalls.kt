package com.app.feature.novel

/** A tracked novel event under [name] on the page [category], with [properties] as its fields. */
fun NovelViewModel.trackEvent(name: String, category: String, properties: Map<String, Any?>) =
    trackNovelEvent(name, category, extra = properties)

/** Hides the banner of load [token] (its ad is destroyed); a visible banner is kept by the screen itself. */
fun NovelViewModel.updateBannerVisibility(token: Long, visible: Boolean) {
    if (!visible) onBannerFailed(token, false)
}
