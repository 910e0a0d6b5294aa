/*
 * Logs the outcome of an ad preload started from the splash flow, picking the text by type: 0 for
 * the novel reader banner, any other value for the chapter self-rendered feed.
 */
package com.zq.zqbao.feature.splash

import app.ads2.AdLoadCallback

class NovelAdCallback(private val codeId: String, private val type: Int) : AdLoadCallback {
    private val TAG = "SplashActivity"

    /**
     * Completion does nothing for any type; only success and failure produce logs.
     */
    override fun onComplete() {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    override fun onSuccess() {
        when (type) {
            0 -> AppLogManager.d(TAG, "开屏预加载小说阅读Banner成功: sceneId=novel_reader_banner, codeId=$codeId")
            else -> AppLogManager.d(TAG, "开屏预加载小说章节自渲染信息流成功: sceneId=novel_ad_selfrender, codeId=$codeId")
        }
    }

    /**
     * Failures go to the error log together with the SDK's code and message.
     */
    override fun onFail(code: Int, msg: String) {
        when (type) {
            0 -> AppLogManager.e(TAG, "开屏预加载小说阅读Banner失败: sceneId=novel_reader_banner, codeId=$codeId, code=$code, msg=$msg")
            else -> AppLogManager.e(TAG, "开屏预加载小说章节自渲染信息流失败: sceneId=novel_ad_selfrender, codeId=$codeId, code=$code, msg=$msg")
        }
    }
}
