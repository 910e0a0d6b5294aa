/*
 * Serves as one function object for three UI callbacks, picked by kind: bottom-tab clicks, binding
 * a self-render feed ad into a FrameLayout, and starting a chest video task. The first constructor
 * builds the tab handler. The second takes the generic fields plus an explicit kind for the other
 * two. invoke casts its argument and the shared fields back to the types each kind needs, so
 * callers must supply them in the matching positions. The binding path reuses tagged child views
 * when they already exist and guards the ad-bind callback with state flags, so a repeat call
 * neither duplicates views nor binds again.
 */
package com.app.feature.novel

import app.actions.DispatchingThunk
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads2.SelfRenderViewIds
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.fuli.FuliViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state.StateSetter

class FeedViewFactory : (Any?) -> Unit {
    // 0: tab click, 1: self-render feed view binding, 2: chest video watch
    val kind: Int
    val subject: Any?
    val callback: Function<*>
    val secondary: Any?
    val primary: Any?
    val tertiary: Any?
    val extra: Any?

    constructor(selectedPage: NovelPage, onTabSelected: (NovelPage) -> Unit, tabRefreshScope: CoroutineScope, onPageSelected: (NovelPage) -> Unit, showcaseListState: LazyListState, streamListState: LazyListState) {
        kind = 0
        this.subject = selectedPage
        this.callback = onTabSelected
        this.secondary = tabRefreshScope
        this.primary = onPageSelected
        this.tertiary = showcaseListState
        this.extra = streamListState
    }

    /**
     * Serves kinds 1 and 2. For kind 1, primary receives the main image view, secondary is the
     * bind-started flag, tertiary is the self-render load flag and extra is wrapped in a
     * StateSetter. For kind 2, subject is the FuliViewModel, primary holds the current task,
     * secondary the chest type, tertiary the second action position and extra the Context.
     */
    constructor(subject: Any?, callback: Function<*>, primary: MutableState<*>, secondary: MutableState<*>, tertiary: MutableState<*>, extra: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.callback = callback
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // subject is the page that was selected when this handler was built. Clicking that
                // page again refreshes and scrolls, while clicking any other page goes to
                // onPageSelected.
                val it = o as NovelPage
                if (it == subject as NovelPage) {
                    val onTabSelected = callback as (NovelPage) -> Unit
                    val tabRefreshScope = secondary as CoroutineScope
                    // Re-selecting the current tab scrolls its list back to the top
                    when (it.ordinal) {
                        // Only ordinals 0 and 1 have a list to scroll, so re-clicking any other
                        // selected page does nothing.
                        0 -> {
                            onTabSelected(it)
                            val showcaseListState = tertiary as LazyListState
                            // The scroll is launched in tabRefreshScope after onTabSelected has
                            // returned, so the click handler does not wait for the animation.
                            tabRefreshScope.launch { showcaseListState.animateScrollToItem(0) }
                        }
                        1 -> {
                            onTabSelected(it)
                            val streamListState = extra as LazyListState
                            tabRefreshScope.launch { streamListState.animateScrollToItem(0) }
                        }
                    }
                } else {
                    (primary as (NovelPage) -> Unit)(it)
                }
            }
            1 -> {
                val root = o as FrameLayout
                // -1 is View.NO_ID. The root needs a real id because SelfRenderViewIds reports it.
                if (root.id == -1) {
                    root.id = View.generateViewId()
                }
                root.id
                // Each child is looked up by its tag first, so binding the same root again reuses
                // the existing views instead of stacking new ones.
                var mainImageView = root.findViewWithTag<View>("novel_reader_feed_main_image") as? ImageView
                if (mainImageView == null) {
                    mainImageView = ImageView(root.context)
                    mainImageView.tag = "novel_reader_feed_main_image"
                    mainImageView.id = View.generateViewId()
                    mainImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    mainImageView.setBackgroundColor(Color.TRANSPARENT)
                    mainImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    root.addView(mainImageView, FrameLayout.LayoutParams(-1, -1))
                }
                var mediaContainer = root.findViewWithTag<View>("novel_reader_feed_media") as? FrameLayout
                if (mediaContainer == null) {
                    mediaContainer = FrameLayout(root.context)
                    mediaContainer.tag = "novel_reader_feed_media"
                    mediaContainer.id = View.generateViewId()
                    root.addView(mediaContainer, FrameLayout.LayoutParams(-1, -1))
                }
                val titleView = findOrCreateTextView(root, "novel_reader_feed_title")
                val descriptionView = findOrCreateTextView(root, "novel_reader_feed_description")
                val actionView = findOrCreateTextView(root, "novel_reader_feed_action")
                val sourceView = findOrCreateTextView(root, "novel_reader_feed_source")
                var iconView = root.findViewWithTag<View>("novel_reader_feed_icon") as? ImageView
                if (iconView == null) {
                    iconView = ImageView(root.context)
                    iconView.tag = "novel_reader_feed_icon"
                    iconView.id = View.generateViewId()
                    // The icon and logo views are 1 by 1 and fully transparent, so they hold ids
                    // for SelfRenderViewIds without being seen.
                    iconView.alpha = 0f
                    iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    root.addView(iconView, FrameLayout.LayoutParams(1, 1, 8388691))
                }
                var logoView = root.findViewWithTag<View>("novel_reader_feed_logo") as? FrameLayout
                if (logoView == null) {
                    logoView = FrameLayout(root.context)
                    logoView.tag = "novel_reader_feed_logo"
                    logoView.id = View.generateViewId()
                    logoView.alpha = 0f
                    logoView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    root.addView(logoView, FrameLayout.LayoutParams(1, 1, 8388691))
                }
                val ids = SelfRenderViewIds(root.id, titleView.id, descriptionView.id, actionView.id, iconView.id, mainImageView.id, mediaContainer.id, sourceView.id, logoView.id)
                (primary as MutableState<Any?>).value = mainImageView
                val feedAdUiState = subject as NovelReaderFeedAdUiState
                // The bind callback runs only when the ad is visible, binding has not started and
                // the self-render load flag is false. For example, a later call after bindState
                // became true skips it.
                if (feedAdUiState.visible) {
                    val bindState = secondary as MutableState<Boolean>
                    if (!bindState.value) {
                        val selfRenderLoadState: State<Boolean> = tertiary as MutableState<Boolean>
                        if (!selfRenderLoadState.value) {
                            // Set before calling out, so any re-entrant call made during the
                            // callback sees true and does not bind again.
                            bindState.value = true
                            val list = listOf<View>(root, mediaContainer, mainImageView)
                            val stateSetter = StateSetter(extra as MutableState<*>, 8)
                            val thunk = DispatchingThunk(12, feedAdUiState, selfRenderLoadState)
                            (callback as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(root, mediaContainer, list, null, ids, stateSetter, thunk)
                        }
                    }
                }
            }
            else -> {
                // Negative requested types become 0 for both the stored chest type and startTask.
                // For example, -1 gives 0 and 2 stays 2.
                val requestedType = o as Int
                val task = (primary as MutableState<*>).value as FuliTaskItem?
                val chestType = if (requestedType < 0) 0 else requestedType
                val chestTypeState = secondary as MutableIntState
                chestTypeState.intValue = chestType
                val actionPosition = "chest_sheet_watch_video:baoxiangType=" + chestTypeState.intValue
                val actionPosition2 = (tertiary as MutableState<*>).value as String
                val viewModel = subject as FuliViewModel
                // The report is sent before the callback and the task start, and it is sent even
                // when no task is selected.
                viewModel.reportTaskAction("chest", task, actionPosition, actionPosition2)
                (callback as () -> Unit)()
                if (task != null) {
                    val ctx = extra as Context
                    // The Context is passed as an Activity only when it is one. Otherwise
                    // startTask receives null.
                    viewModel.startTask(task, ctx as? Activity, if (requestedType >= 0) requestedType else 0)
                }
            }
        }
    }
}
