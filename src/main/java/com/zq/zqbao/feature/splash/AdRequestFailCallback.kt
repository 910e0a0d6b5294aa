/*
 * Handles a failed ad request for one of two slots: kind 0 clears the banner record, while any
 * other kind clears the draw-feed record; then it logs a warning with the code and message.
 */
package com.zq.zqbao.feature.splash

import app.ads2.AdType2

internal class AdRequestFailCallback(
    private val owner: SplashViewModel,
    private val kind: Int
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        // Any kind other than 0, not only 1, takes the draw-feed branch.
        when (kind) {
            0 -> {
                owner.advHelper.clearAdRecord(AdType2.BANNER, null)
                logw{ "开屏预加载小说阅读Banner广告位请求失败: sceneId=novel_reader_banner, code=$code, msg=$msg" }
            }
            else -> {
                owner.advHelper.clearAdRecord(AdType2.DRAW, null)
                logw{ "开屏预加载小说章节自渲染信息流广告位请求失败: sceneId=novel_ad_selfrender, code=$code, msg=$msg" }
            }
        }
    }
}
