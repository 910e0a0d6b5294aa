/*
 * Receives the outcome of one banner ad load for NovelViewModel, tagged with the token of the
 * request that started it. On success it publishes a BannerAdState for that token and reports an
 * event. On failure it reports an event and passes the token and the keepCurrent flag to the view
 * model's failure handler.
 */
package com.app.feature.novel

import app.ads2.AdLoadCallback

class NovelBannerAdListener(
    private val requestToken: Long,
    private val thisRef: NovelViewModel,
    private val sceneId: String,
    private val codeId: String,
    private val keepCurrent: Boolean
) : AdLoadCallback {
    override fun onSuccess() {
        // Ignore results of banner requests that are no longer current.
        if (requestToken != thisRef.currentBannerToken) {
            return
        }
        // The new state records the token and sceneId of the banner that loaded.
        thisRef.bannerState.value = BannerAdState(1, requestToken, sceneId)
        val message = "小说Banner加载成功: sceneId=" + sceneId + ", codeId=" + codeId
        thisRef.reportEvent(
            "Banner广告加载成功",
            "小说广告",
            extras = mapOf(
                "sceneId" to sceneId,
                "codeId" to codeId
            )
        )
    }

    override fun onFail(code: Int, msg: String) {
        val message = "小说Banner加载失败: sceneId=" + sceneId + ", code=" + code + ", keepCurrent=" + this.keepCurrent + ", msg=" + msg
        thisRef.reportEvent(
            "Banner广告加载失败",
            "小说广告",
            extras = mapOf(
                "sceneId" to sceneId,
                "code" to code,
                "reason" to msg
            )
        )
        thisRef.onBannerLoadFailed(requestToken, keepCurrent)
    }

    override fun onComplete() {
    }
}
