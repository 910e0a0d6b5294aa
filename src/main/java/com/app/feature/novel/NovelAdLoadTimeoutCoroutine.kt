/*
 * Loads a novel-chapter feed ad with a 15-second limit. It records the placement and request with
 * the tracker, runs NovelFeedAdLoadCoroutine inside withTimeoutOrNull, and returns its result, or
 * false after reporting a timeout event.
 */
package com.app.feature.novel

import app.ads2.AdType2
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class NovelAdLoadTimeoutCoroutine(
    private val flowType: Int,
    private val activity: Activity?,
    private val host: NovelViewModel,
    private val codeId: String,
    private val sceneId: String
) {
    suspend fun run(scope: CoroutineScope): Boolean {
        host.tracker.setPlacement("novel_reader_feed")
        host.tracker.recordRequest(AdType2.FEED, codeId, flowType, sceneId)
        val loaded: Boolean
        val hasActivity = activity != null
        val startMessage =
            "小说章节自渲染信息流开始加载SDK广告: sceneId=$sceneId, flowType=$flowType, codeId=$codeId, hasActivity=$hasActivity"
        // withTimeoutOrNull cancels the load at 15000ms and yields null, which is the only way a
        // timeout is detected here.
        val result = withTimeoutOrNull(15000L) {
            NovelFeedAdLoadCoroutine(flowType, activity, host, codeId, sceneId).run(this)
        }
        if (result != null) {
            loaded = result
        } else {
            val timeoutMessage =
                "小说章节自渲染信息流加载超时: sceneId=$sceneId, flowType=$flowType, codeId=$codeId, timeout=15000ms"
            // The event carries sceneId, flowType and codeId, so each timeout report names the
            // slot that failed.
            val map = mapOf(
                "sceneId" to sceneId,
                "flowType" to flowType,
                "codeId" to codeId
            )
            host.reportEvent(
                "章节自渲染信息流SDK加载超时",
                "小说广告", extras = map
            )
            loaded = false
        }
        return loaded
    }
}
