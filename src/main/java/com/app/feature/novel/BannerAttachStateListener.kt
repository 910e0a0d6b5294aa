/*
 * Copies the banner container's window attach state into a shared Compose Boolean, so anything
 * reading attachedState sees each attach and detach.
 */
package com.app.feature.novel

import android.view.View
import androidx.compose.runtime.MutableState

class BannerAttachStateListener(
    private val attachedState: MutableState<Boolean>,
    private val token: Long
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        attachedState.value = true
        "阅读页Banner容器已attach: token=$token"
    }

    override fun onViewDetachedFromWindow(v: View) {
        attachedState.value = false
        "阅读页Banner容器已detach: token=$token"
    }
}
