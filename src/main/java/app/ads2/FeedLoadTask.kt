/*
 * Starts one feed ad load: it uses an activity context when the controller resolves one and the
 * application context otherwise, records the code id, flow context and a new session id under
 * feedKey, reports LOAD_START and builds a one-ad slot. A timeout coroutine and a FeedAdCallback
 * share one AtomicBoolean, and the listener also holds the timeout job. The listener is stored in
 * feedLoadedAt before loadFeedAd is called.
 */
package app.ads2

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class FeedLoadTask(
        val adController: GromoreAdManager,
        val codeId: String,
        val width: Float,
        val height: Float,
        val callback: FeedLoadCallback,
        val activity: Activity?,
        val feedKey: String
) : () -> Unit {
    override fun invoke() {
        val feedActivity = adController.resolveFeedActivity(activity)
        // When no native instance can be created, the callback gets code -1 and nothing is
        // recorded or reported.
        val adNative =
                GromoreAdManager.createAdNative(
                        feedActivity ?: adController.context,
                        if (feedActivity != null) "feed_activity" else "feed_application"
                )
                        ?: return callback.onFail(-1, "SDK 未就绪")
        // Only the default key also replaces the controller-wide feed code id.
        if (feedKey == "default") {
            adController.codeIdByType[AdType.FEED] = codeId
        }
        adController.feedCodeIds[feedKey] = codeId
        // Prefers a flow entry for this code id, then a feed entry with no code id, and otherwise
        // builds a fresh context for this key and code.
        val flow = adController.flowTypeStore.find("feed", codeId)
                ?: adController.flowTypeStore.find("feed", null)
                ?: FlowContext(0, "feed", feedKey, codeId)
        adController.feedRecords[feedKey] = flow
        val sid = adController.newAdSid(AdType.FEED)
        adController.feedSidMap[feedKey] = sid
        adController.reportAdEvent(AdType.FEED, AdEvent.LOAD_START, sid = sid)
        // The image size comes from the screen size truncated to ints, while the express view size
        // uses the caller's width and height.
        val screenSize = adController.getScreenSize()
        val adSlot =
                AdSlot.Builder()
                        .setCodeId(codeId)
                        .setAdCount(1)
                        .setImageAcceptedSize(screenSize.first.toInt(), screenSize.second.toInt())
                        .setExpressViewAcceptedSize(width, height)
                        .build()
        val completed = AtomicBoolean(false)
        val timeoutJob =
                adController.scope.launch {
                        adController.feedLoadTimeoutWait(
                                completed,
                                feedKey,
                                codeId,
                                sid,
                                callback
                        )
                }
        val listener =
                FeedAdCallback(
                        completed,
                        codeId,
                        sid,
                        feedKey,
                        timeoutJob,
                        adController,
                        callback
                )
        if (feedKey == "default") {
            adController.feedLoadedAt[feedKey] = listener
        } else {
            adController.feedLoadedAt[feedKey] = listener
        }
        adNative.loadFeedAd(adSlot, listener)
    }
}
