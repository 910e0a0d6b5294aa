/*
 * The novel screens' components that their lambdas and list builders call through this object
 * (Java through its static members).
 */
package com.app.feature.novel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal

object NovelScreenComponents {
    /** The novel style local (see LocalNovelStyle), under the names the components read it by. */
    @JvmField
    val LocalNovelStyle: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    @JvmField
    val compositionLocal: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    @JvmField
    val LocalNovelState: ProvidableCompositionLocal<Float> = com.app.feature.novel.LocalNovelStyle

    /** The Activity behind [context], unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun scaleChildrenToFit(frame: FrameLayout, targetWidth: Int, targetHeight: Int) =
        com.app.feature.novel.scaleChildrenToFit(frame, targetWidth, targetHeight)

    /** Closes a popup and tracks the click (see clearSelectionAndInvoke). */
    @JvmStatic
    fun trackWithState(
        trackEvent: (String, String, String, String) -> Unit,
        popupState: MutableState<String>,
        module: String,
        action: String,
        page: String,
    ) = clearSelectionAndInvoke(trackEvent, popupState, module, action, page)
}
