/*
 * Binds a feed ad that has already been cached to one reader chapter's ad slot, then reports
 * either success or failure through callbacks. It first checks that the chapter is still the view
 * model's current, active page state. It then looks up the ad by its normalized key, reports show
 * and render events, and moves the SDK media view into the media container. Next it builds
 * SelfRenderFeedAdData with fallback texts and registers the click views. A MediationViewBinder is
 * tried first when the layout ids are valid, with plain registration as the fallback.
 * AdLoadCallbacks carries both outcomes: onLoaded plus an analytics event, or onFail with code -1.
 */
package com.app.feature.novel

import app.ads2.AdEvent
import app.ads2.GromoreAdManager as AdManager
import ads.AdRecord
import ads.FeedViewIds
import app.ads2.NativeAdInteractionCallback
import app.ads2.SelfRenderFeedAdData
import app.ads2.VideoAdCallback
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTFeedAd
import app.pagelist.PageListHandler
import session.FeedAdSession
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements a seven-argument function type, so an instance can be passed wherever the ad slot
 * expects its bind lambda.
 */
internal class NovelFeedAdBinder(
    private val viewModel: NovelViewModel,
    private val chapter: ChapterState,
    private val loadedState: MutableState<ChapterState?>,
    private val pageStateHolder: MutableState<ChapterState?>,
) : (FrameLayout, FrameLayout, List<View>, View?, FeedViewIds?, (SelfRenderFeedAdData) -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        rootContainer: FrameLayout,
        mediaContainer: FrameLayout,
        clickViews: List<View>,
        closeButton: View?,
        feedViewFlags: FeedViewIds?,
        onReady: (SelfRenderFeedAdData) -> Unit,
        onFail: () -> Unit,
    ) {
        val load = loadedState
        val placeholder = viewModel
        val session = chapter
        val pageState = pageStateHolder
        val closeView = closeButton
        val readerScene = session.requestId
        // Wraps the caller's onReady with both chapter state holders; it becomes the first
        // argument of AdLoadCallbacks, which routes every later success and failure.
        val publishReady = PageListHandler(session, onReady, load, pageState, 4)
        // This is the view model's live page state, compared with the requestId captured at
        // construction; on a mismatch or an inactive page, invoke returns without calling onReady
        // or onFail.
        val session2 = placeholder.pageStateHolder.value
        // Only bind while this chapter is still the current, active one.
        if (readerScene != session2.requestId || !session2.isActive) return
        val adManager2 = placeholder.adManager
        val bindCallbacks = AdLoadCallbacks(publishReady, placeholder, session2, readerScene, onFail)
        val key = AdManager.normalizeFeedKey("novel_reader_feed")
        // A keyed entry wins; the single feedAd slot is used only when the normalized key is
        // "default", and any other miss fails with -1.
        var targetAd: TTFeedAd? = adManager2.feedAds[key]
        if (targetAd == null) {
            targetAd = if (key == "default") adManager2.feedAd else null
            if (targetAd == null) {
                bindCallbacks.onFail(-1, "普通信息流广告未加载")
                return
            }
        }
        // The session pairs the key with the ad and manager; its ad, record, logTag and
        // errorMessage are read back below.
        val sessionId = FeedAdSession(key, targetAd, adManager2)
        val ad = sessionId.ad as TTFeedAd
        val cacheIdLog = sessionId.record as AdRecord
        val index = adManager2.getOrCreateSid(cacheIdLog)
        // Both events are reported here, before any view is registered, so they are sent even when
        // registration later fails.
        adManager2.reportAdEvent(cacheIdLog, AdEvent.SHOW_START, index)
        adManager2.reportAdEvent(cacheIdLog, AdEvent.RENDER_SUCCESS, index)
        // Starts false and is shared with the interaction callback.
        val destroyHolder = AtomicBoolean(false)
        val adImp = NativeAdInteractionCallback(
            sessionId,
            index,
            destroyHolder,
            adManager2,
            cacheIdLog,
            ad,
            bindCallbacks
        )
        // The video listener is attached before registration, using the same sid and callbacks as
        // the interaction callback.
        ad.setVideoAdListener(VideoAdCallback(sessionId, index, adManager2, cacheIdLog, bindCallbacks))
        // Move the SDK's own media view into the media container.
        val adView = ad.adView
        // The container is cleared even when the ad has no view, which leaves it empty.
        mediaContainer.removeAllViews()
        if (adView != null) {
            // The view is detached from any previous parent first, because Android throws when a
            // child view that already has a parent is added again.
            AdManager.ensureViewId(adView)
            (adView.parent as? ViewGroup)?.removeView(adView)
            mediaContainer.addView(
                adView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        val imageMode = ad.imageMode
        val interactionType = ad.interactionType
        // Takes the first valid list image, or else the video cover if it is valid; the url is
        // trimmed and is blank when no image is found.
        val image = ad.imageList?.firstOrNull { it.isValid }
            ?: ad.videoCoverImage?.takeIf { it.isValid }
        val imageUrl = image?.takeIf { it.isValid }?.imageUrl?.trim().orEmpty()
        // True only when an SDK view exists and either imageMode is in the listed set or there is
        // no url; with a view, imageMode 3 and a non-blank url, it is false, and with a blank url
        // it becomes true.
        val hasNativeMediaView = adView != null &&
            (imageMode == 5 || imageMode == 15 || imageMode == 2001 || imageMode == 2002 || imageMode == 166 ||
                imageUrl.isBlank())
        val sdkMediaView = adView != null
        val loggedUrl = if (imageUrl.isBlank()) "empty" else imageUrl
        val imageWidth = image?.width ?: 0
        val imageHeight = image?.height ?: 0
        val logTag = sessionId.logTag
        log(
            "$logTag 素材准备: sid=$index, hasNativeMediaView=$hasNativeMediaView, sdkMediaView=$sdkMediaView, " +
                "imageUrl=$loggedUrl, imageSize=${imageWidth}x$imageHeight, imageMode=$imageMode, " +
                "interactionType=$interactionType"
        )
        // A null or blank field is replaced by a fixed text, so the render data never carries an
        // empty title, description, button or source.
        val title = ad.title?.takeIf { it.isNotBlank() } ?: "助力高质量深度阅读"
        val description = ad.description?.takeIf { it.isNotBlank() } ?: "查看详情，发现更多精彩内容"
        val cta = ad.buttonText?.takeIf { it.isNotBlank() } ?: "查看详情"
        val source = ad.source?.takeIf { it.isNotBlank() } ?: "广告"
        // An exception thrown by the logo getter gives a null logo instead of aborting the bind.
        val adLogo = runCatching { ad.adLogo }.getOrNull()
        val selfRenderData = SelfRenderFeedAdData(
            title,
            description,
            cta,
            source,
            adLogo,
            image?.width ?: 0,
            image?.height ?: 0,
            imageMode,
            interactionType,
            imageUrl,
            hasNativeMediaView,
        )
        AdManager.ensureViewId(rootContainer)
        AdManager.ensureViewId(mediaContainer)
        val mutableList = ArrayList<View>()
        // An empty clickViews list falls back to the root container alone, so there is always at
        // least one clickable view.
        mutableList.addAll((if (clickViews.isEmpty()) listOf(rootContainer) else clickViews).toList())
        val mutableList2 = ArrayList<View>()
        // Both lists always hold the same views: either the caller's clickViews, or a copy of the
        // fallback list.
        mutableList2.addAll((if (clickViews.isEmpty()) mutableList else clickViews).toList())
        // Passed to the mediation registration, and always empty.
        val creativeButtonGroup = ArrayList<View>()
        // Every view handed to the SDK gets an id first.
        for (feedRenderView in mutableList) {
            AdManager.ensureViewId(feedRenderView)
        }
        for (buttonGroupView in mutableList2) {
            AdManager.ensureViewId(buttonGroupView)
        }
        if (closeView != null) {
            AdManager.ensureViewId(closeView)
        }
        // These are the fallback-applied strings, not the raw ad fields.
        val sourceText = selfRenderData.source
        val buttonText = selfRenderData.buttonText
        val descText = selfRenderData.desc
        val titleText = selfRenderData.title
        var usedMediationBinder = false
        // Prefer the MediationViewBinder when the layout supplies valid view ids.
        if (feedViewFlags != null && AdManager.isValidId(feedViewFlags.layoutId)) {
            // Uses the container's own activity if one is found, otherwise the manager's resolver;
            // with neither, the code logs and drops to plain registration.
            val validActivity = AdManager.findActivity(rootContainer.context) ?: adManager2.resolveFeedActivity(null)
            if (validActivity != null) {
                // A missing TextView is skipped through the safe call, so a layout may omit any of
                // these ids.
                AdManager.findTextView(rootContainer, feedViewFlags.titleId)?.text = titleText
                AdManager.findTextView(rootContainer, feedViewFlags.descriptionId)?.text = descText
                AdManager.findTextView(rootContainer, feedViewFlags.callToActionId)?.text = buttonText
                AdManager.findTextView(rootContainer, feedViewFlags.sourceId)?.text = sourceText
                val logoId = feedViewFlags.logoId
                val logoView = if (AdManager.isValidId(logoId)) {
                    rootContainer.findViewById<ImageView>(logoId)
                } else {
                    null
                }
                if (logoView != null) {
                    // A recycled or zero-sized bitmap is ignored, and the logo view is left as it
                    // is.
                    val bitmap = selfRenderData.logoImage?.takeIf { !it.isRecycled && it.width > 0 && it.height > 0 }
                    if (bitmap != null) {
                        logoView.setImageBitmap(bitmap)
                    }
                }
                // Registration exceptions are caught, so a failure here only sets
                // usedMediationBinder to false.
                val result = runCatching {
                    ad.registerViewForInteraction(
                        validActivity,
                        rootContainer,
                        mutableList,
                        mutableList2,
                        creativeButtonGroup,
                        adImp,
                        AdManager.buildMediationBinder(feedViewFlags)
                    )
                }
                usedMediationBinder = result.isSuccess
                if (usedMediationBinder) {
                    log("$logTag 使用MediationViewBinder注册成功: sid=$index")
                } else {
                    val ex = result.exceptionOrNull()
                    log("$logTag MediationViewBinder注册失败，回退普通注册: ${ex?.message}")
                }
            } else {
                log("$logTag MediationViewBinder注册缺少Activity，回退普通注册: sid=$index")
                usedMediationBinder = false
            }
        }
        // Fallback to normal registration
        val registerResult = if (!usedMediationBinder) {
            // Runs only when the mediation path was skipped or failed; the close button is passed
            // only when one was supplied.
            runCatching {
                if (closeView != null) {
                    ad.registerViewForInteraction(rootContainer, mutableList, mutableList2, closeView, adImp)
                } else {
                    ad.registerViewForInteraction(rootContainer, mutableList, mutableList2, adImp)
                }
            }
        } else {
            Result.success(Unit)
        }
        val registerFail = registerResult.exceptionOrNull()
        if (registerFail != null) {
            log("$logTag registerViewForInteraction 失败: ${registerFail.message}")
            val errorCall2 = registerFail.message
            // Reports -1 with the exception message, or the session's errorMessage when that
            // message is null.
            bindCallbacks.onFail(-1, errorCall2 ?: sessionId.errorMessage)
        } else {
            var local = selfRenderData
            // After a successful mediation registration the data is rebuilt with
            // hasNativeMediaView forced true; a listed-mode check that gave false is reported as
            // true, and every other field stays the same.
            if (usedMediationBinder && !local.hasNativeMediaView) {
                local = SelfRenderFeedAdData(
                    titleText,
                    descText,
                    buttonText,
                    sourceText,
                    local.logoImage,
                    local.imageWidth,
                    local.imageHeight,
                    local.imageMode,
                    local.interactionType,
                    local.imageUrl,
                    true,
                )
            }
            if (!usedMediationBinder) {
                log("$logTag 使用通用自渲染注册成功: sid=$index")
            }
            // Success path: the final data goes to onLoaded, then an analytics event records the
            // chapter's sceneId and imageMode.
            bindCallbacks.onLoaded.invoke(local)
            val args = bindCallbacks.chapterState
            bindCallbacks.viewModel.sendEvent(
                "章节自渲染信息流广告素材就绪",
                "小说广告",
                params = mapOf("sceneId" to args.sceneId, "imageMode" to local.imageMode)
            )
        }
    }

    // Messages are only built; nothing is printed.
    private fun log(message: String) = Unit
}
