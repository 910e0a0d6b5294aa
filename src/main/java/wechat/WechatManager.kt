/*
 * The app's door to the WeChat OpenSDK: whether WeChat is installed, and sharing an image or a link
 * to a chat (session) or to Moments (timeline). The WeChat app id is the one the ad placement
 * config saved under AdConfig.WX_APP_ID.
 */
package wechat

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AdConfig
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import prefs.dataStore

class WechatManager(context: Context) {
    private val context = context.applicationContext ?: context

    fun isInstalled(): Boolean = WXAPIFactory.createWXAPI(context, null, true).isWXAppInstalled

    /** Shares [bitmap] to a chat, or to Moments when [timeline]; false when WeChat refused the request. */
    suspend fun shareImage(bitmap: Bitmap, timeline: Boolean): Boolean {
        val message = WXMediaMessage(WXImageObject(bitmap)).apply { thumbData = thumb(bitmap) }
        return send(message, "img", timeline)
    }

    /** Shares a link card ([url], [title], [description]) to a chat, or to Moments when [timeline]. */
    suspend fun shareLink(url: String, title: String, description: String, timeline: Boolean): Boolean {
        val message = WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            this.description = description
        }
        return send(message, "webpage", timeline)
    }

    /** Asks WeChat for a login auth code (answered to the app's WXEntryActivity); false when refused. */
    suspend fun sendAuth(): Boolean {
        val api = api() ?: return false
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login" + System.currentTimeMillis()
        }
        return api.sendReq(request)
    }

    private suspend fun send(message: WXMediaMessage, type: String, timeline: Boolean): Boolean {
        val api = api() ?: return false
        val request = SendMessageToWX.Req().apply {
            transaction = type + System.currentTimeMillis()
            this.message = message
            scene = if (timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        return api.sendReq(request)
    }

    private suspend fun api(): IWXAPI? {
        val appId = context.dataStore.data.first()[AdConfig.WX_APP_ID]?.takeIf { it.isNotBlank() } ?: return null
        return WXAPIFactory.createWXAPI(context, appId, true).also { it.registerApp(appId) }
    }

    // WeChat takes a thumbnail of at most 32 KB.
    private fun thumb(bitmap: Bitmap): ByteArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, 120, (120f * bitmap.height / bitmap.width.coerceAtLeast(1)).toInt().coerceAtLeast(1), true)
        return ByteArrayOutputStream().use { out ->
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.toByteArray()
        }
    }
}
