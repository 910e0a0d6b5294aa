/*
 * The coroutines ShareChannelAction starts for the two share buttons: each renders the invite
 * poster's graphics layer to a bitmap and shares it to a WeChat chat (WechatShareBlock) or to
 * Moments (TimelineShareBlock); without a poster the invite link is shared as a card.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.zq.zqbao.data.remote.model.AgentShareInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import wechat.WechatManager

private suspend fun sharePoster(layer: GraphicsLayer?, wechatManager: WechatManager, info: AgentShareInfo, text: String, timeline: Boolean) {
    val bitmap = layer?.takeIf { it.size.width > 0 && it.size.height > 0 }?.toImageBitmap()?.asAndroidBitmap()
    if (bitmap != null) wechatManager.shareImage(bitmap, timeline)
    else wechatManager.shareLink(info.shareUrl, info.title.ifEmpty { text }, info.description.ifEmpty { text }, timeline)
}

class WechatShareBlock(
    private val layer: GraphicsLayer?,
    private val wechatManager: WechatManager,
    private val shareInfo: AgentShareInfo,
    private val shareText: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sharePoster(layer, wechatManager, shareInfo, shareText, timeline = false)
}

class TimelineShareBlock(
    private val layer: GraphicsLayer?,
    private val wechatManager: WechatManager,
    private val shareInfo: AgentShareInfo,
    private val shareText: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sharePoster(layer, wechatManager, shareInfo, shareText, timeline = true)
}
