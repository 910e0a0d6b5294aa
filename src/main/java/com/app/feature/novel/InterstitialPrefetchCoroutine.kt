/*
 * Decides whether to preload the self-rendered feed ad for the page between chapters, and sends at
 * most one request per chapter. The checks run in order: the enabled flag, the chapter-page
 * gating, whether the scene is blocked, an existing load or visible ad for the same scene, the
 * requestedSet duplicate check, and whether the activity is usable. Only when every check passes
 * is the chapter recorded and loadAd called.
 */
package com.app.feature.novel

import app.ads2.AdLoadCallback
import android.app.Activity
import androidx.compose.runtime.MutableState

class InterstitialPrefetchCoroutine(
    val enabled: Boolean,
    val fromChapterPage: Boolean,
    val requestedChapters: Set<Int>,
    val chapterIndex: Int,
    val book: BookItem,
    val adController: NovelViewModel,
    val preloadState: NovelReaderFeedAdUiState,
    val requestedSet: MutableSet<Int>,
    val activity: Activity?,
    val pendingState: MutableState<Boolean>,
) {
    fun prefetch() {
        if (!enabled) {
            return                     // 未启用，什么都不做
        }

        val bookId = book.bookId
        // From the chapter page, a prefetch needs either a pending chapter interstitial or a
        // chapter already in requestedChapters. For example, with pending false, chapter 5 and
        // requestedChapters {3, 4}, it returns early. From anywhere else it always continues.
        val shouldPrefetch = if (fromChapterPage) {
            pendingState.value || chapterIndex in requestedChapters
        } else {
            true
        }

        if (!shouldPrefetch) {
            "章节间自渲染信息流等待章间插屏触发: bookId=$bookId, chapterIndex=$chapterIndex"
            return                     // 章间插屏未触发，不预加载
        }

        "章节间自渲染信息流广告页检查预加载缓存: bookId=$bookId, chapterIndex=$chapterIndex, chapterInterstitialPending=${pendingState.value}"

        if (adController.isAdSceneBlocked("chapter_feed_page")) {
            return
        }
        // 自渲染广告正在加载或已可展示时，直接返回
        if (preloadState.isLoading && preloadState.sceneId == "novel_ad_selfrender") {
            "章节间自渲染信息流等待预加载完成: bookId=$bookId, chapterIndex=$chapterIndex, token=${preloadState.showToken}"
            return
        }
        // Both cache checks match only the "novel_ad_selfrender" scene. A loading or visible state
        // for another scene does not stop the request.
        if (preloadState.visible && preloadState.sceneId == "novel_ad_selfrender") {
            "章节间自渲染信息流复用预加载缓存: bookId=$bookId, chapterIndex=$chapterIndex, token=${preloadState.showToken}"
            return
        }
        // 避免重复请求同一章节
        if (chapterIndex in requestedSet) {
            "章节间自渲染信息流本章已请求过，保留章间页等待用户继续: bookId=$bookId, chapterIndex=$chapterIndex"
            return
        }
        // A finishing or destroyed activity returns before the chapter is recorded, so a later
        // call can still request it.
        val activityUsable = activity != null && !activity.isFinishing && !activity.isDestroyed
        if (!activityUsable) {
            return
        }

        // The chapter is marked before loading starts. The callback ignores failure, so a failed
        // load is never retried for this chapter here.
        requestedSet.add(chapterIndex)
        adController.loadAd(
            activity = activity,
            sceneId = "novel_ad_selfrender",
            callback = object : AdLoadCallback {
                override fun onSuccess() {}
                override fun onFail(code: Int, msg: String) {}
                override fun onComplete() {}
            },
        )
    }
}
