/*
 * Adapts the ad SDK's load callback to two reader flows, chosen by kind: loading the
 * recommendation feed (0) and showing the chapter self-render feed (1). Each constructor packs its
 * arguments into the shared fields source, scene and extra. onFail and onSuccess cast them back
 * according to kind, so a cast holds only if the matching constructor built the object. Failures
 * go to NovelViewModel with the request token. A feed success is applied only when that token
 * still matches the one recorded for its feed key.
 */
package com.app.feature.novel

import app.ads2.AdLoadCallback
import render.RenderSession

class ShowCallback : AdLoadCallback {
    // 0: recommendation feed load callback, 1: chapter self-render feed show callback
    val kind: Int
    /**
     * Holds the feed key String for kind 0 and the RenderSession for kind 1.
     */
    val source: Any?
    val viewModel: NovelViewModel
    /**
     * Holds the scene id String for kind 0 and the NovelReaderFeedAdUiState for kind 1.
     */
    val scene: Any?
    val token: Long
    /**
     * Holds the code id String for kind 0 and the failure lambda run at the end of onFail for kind
     * 1.
     */
    val extra: Any?

    constructor(viewModel: NovelViewModel, feedKey: String, token: Long, sceneId: String, codeId: String) {
        kind = 0
        this.viewModel = viewModel
        this.source = feedKey
        this.token = token
        this.scene = sceneId
        this.extra = codeId
    }

    constructor(session: RenderSession, viewModel: NovelViewModel, uiState: NovelReaderFeedAdUiState, token: Long, onFailed: () -> Unit) {
        kind = 1
        this.source = session
        this.viewModel = viewModel
        this.scene = uiState
        this.token = token
        this.extra = onFailed
    }

    override fun onFail(code: Int, msg: String) {
        when (kind) {
            0 -> {
                val sceneId = scene as String
                val feedKey = source as String
                val message = "好书推荐信息流加载失败: sceneId=$sceneId, placementSceneId=caipumine_feed, feedKey=$feedKey, code=$code, msg=$msg"
                viewModel.onFeedLoadFailed(token, feedKey)
            }
            else -> {
                val uiState = scene as NovelReaderFeedAdUiState
                val sceneId = uiState.sceneId
                val message = "小说章节自渲染信息流展示失败: sceneId=$sceneId, code=$code, msg=$msg"
                val params = mapOf("sceneId" to sceneId, "code" to code, "reason" to msg)
                viewModel.trackEvent("章节自渲染信息流广告展示失败", "小说广告", params = params)
                // The view model is told about the failure before the caller's onFailed lambda
                // runs.
                viewModel.onReaderFeedFailed(token)
                (extra as () -> Unit)()
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            0 -> {
                // feedLoadTokens maps each feed key to a stored token. If it holds 6 for this key,
                // a callback carrying token 5 publishes nothing, and a missing entry also blocks
                // the update.
                val tokens = viewModel.feedLoadTokens
                val feedKey = source as String
                val current = tokens[feedKey]
                // Only the latest request for this feed key may publish its result
                if (current != null && current == token) {
                    val sceneId = scene as String
                    viewModel.updateFeedAd(feedKey, FeedAdData(sceneId, feedKey, false, token, true))
                    val message = "好书推荐信息流加载成功: sceneId=$sceneId, placementSceneId=caipumine_feed, feedKey=$feedKey, codeId=${extra as String}"
                }
            }
            else -> {
                val uiState = scene as NovelReaderFeedAdUiState
                val params = mapOf("sceneId" to uiState.sceneId)
                viewModel.trackEvent("章节自渲染信息流广告展示成功", "小说广告", params = params)
            }
        }
    }

    override fun onComplete() {
    }
}
