/*
 * Takes the placement data fetched during splash and preloads one reader ad: kind 0 preloads a
 * banner, and any other kind preloads a draw-style native feed. Both paths check in the same
 * order: stop when prefs mode is 1, resolve a trimmed code id, skip when the helper reports it
 * should be skipped, check the mode again, then send a flow event and start loading. Every early
 * exit clears the matching ad record.
 */
package com.zq.zqbao.feature.splash

import android.app.Activity
import app.ads2.AdType2
import app.ads2.FeedLoadCallback
import com.zq.zqbao.data.remote.model.AdPlacementData
import java.lang.ref.WeakReference

internal class SplashPreloadCallback(
    private val activity: Activity?,
    private val owner: SplashViewModel,
    private val kind: Int
) : (AdPlacementData) -> Unit {
    override fun invoke(data: AdPlacementData) {
        when (kind) {
            0 -> {
                // Only an activity that is neither finishing nor destroyed is passed on; otherwise
                // loading goes ahead with null.
                val currentActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                logInfo(currentActivity, data)
            }
            else -> {
                val currentActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                logNative(currentActivity, data)
            }
        }
    }

    private fun logInfo(activity: Activity?, data: AdPlacementData) {
        val prefs = owner.prefs
        val helper = owner.advHelper

        if (prefs.mode() == 1) {
            helper.clearAdRecord(AdType2.BANNER, null)
            return
        }

        // Uses the first placement's id unless it is missing or blank, else the scene's id; for
        // example, no placements and scene id " 123 " give "123".
        val bannerPlacementId = data.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: data.scene?.placementId
        val bannerCodeId = bannerPlacementId?.trim().orEmpty()
        if (bannerCodeId.isBlank()) {
            helper.clearAdRecord(AdType2.BANNER, null)
            logw{ "开屏预加载小说阅读Banner失败: 广告位为空, fk=${data.fk}, fkSource=${data.fkSource.orEmpty()}" }
            return
        }

        // A skip clears the record without a code id, unlike the later mode exit, which passes the
        // code id.
        if (helper.shouldSkipPreload(AdType2.BANNER, 72, "novel_reader_banner", bannerCodeId)) {
            helper.clearAdRecord(AdType2.BANNER, null)
            logi{ "开屏预加载小说阅读Banner跳过: codeId=$bannerCodeId 已加载" }
            return
        }
        // The mode is read again here; if it is 1 now, the record is cleared with this code id.
        if (prefs.mode() == 1) {
            helper.clearAdRecord(AdType2.BANNER, bannerCodeId)
            return
        }
        helper.sendFlowEvent(AdType2.BANNER, bannerCodeId, 72, "novel_reader_banner")
        logi{ "开屏预加载小说阅读Banner开始: sceneId=novel_reader_banner, codeId=$bannerCodeId, hasActivity=${activity != null}" }
        helper.loadBanner(bannerCodeId, 320f, NovelAdCallback(bannerCodeId, 0), activity)
    }

    /**
     * Follows the same steps as logInfo for the draw type, with 74 and the novel_ad_selfrender
     * scene, but loads through the helper's task launch.
     */
    private fun logNative(activity: Activity?, data: AdPlacementData) {
        val prefs = owner.prefs
        val helper = owner.advHelper

        if (prefs.mode() == 1) {
            helper.clearAdRecord(AdType2.DRAW, null)
            return
        }

        val drawPlacementId = data.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: data.scene?.placementId
        val drawCodeId = drawPlacementId?.trim().orEmpty()
        if (drawCodeId.isBlank()) {
            helper.clearAdRecord(AdType2.DRAW, null)
            logw{ "开屏预加载小说章节自渲染信息流失败: 广告位为空, fk=${data.fk}, fkSource=${data.fkSource.orEmpty()}" }
            return
        }

        if (helper.shouldSkipPreload(AdType2.DRAW, 74, "novel_ad_selfrender", drawCodeId)) {
            helper.clearAdRecord(AdType2.DRAW, null)
            logi{ "开屏预加载小说章节自渲染信息流跳过: codeId=$drawCodeId 已加载" }
            return
        }
        if (prefs.mode() == 1) {
            helper.clearAdRecord(AdType2.DRAW, drawCodeId)
            return
        }

        helper.sendFlowEvent(AdType2.DRAW, drawCodeId, 74, "novel_ad_selfrender")
        logi{ "开屏预加载小说章节自渲染信息流开始: sceneId=novel_ad_selfrender, codeId=$drawCodeId, hasActivity=${activity != null}" }

        val nativeCallback = NovelAdCallback(drawCodeId, 1)
        val adType = AdType2.DRAW
        val entryCode = drawCodeId.trim()

        // A live activity is stored weakly for the helper; a null or dead activity leaves any
        // earlier reference unchanged.
        val liveActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (liveActivity != null) {
            helper.feedActivityRef = WeakReference<Activity>(liveActivity)
        }
        helper.prepareLoad(adType, entryCode)

        // This wrapper around nativeCallback is the callback given to both launchAdTask and
        // loadNative.
        val clickCallback = FeedLoadCallback(helper, adType, entryCode, nativeCallback)
        helper.launchAdTask(adType, clickCallback, entryCode)
        {
            helper.loadNative(
                newType = AdType2.DRAW,
                adCode = entryCode,
                adCallback = clickCallback,
                activity = activity
            )
        }
    }
}
