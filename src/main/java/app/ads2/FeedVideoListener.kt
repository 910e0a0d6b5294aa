/*
 * Video listener for one feed ad session. A playback error reports SHOW_FAIL with the SDK code and
 * extra and passes the code to the callback's onFail. Completion reports VIDEO_COMPLETE and calls
 * onComplete, and all other events are ignored.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.TTFeedAd
import java.util.concurrent.atomic.AtomicBoolean

class FeedVideoListener(
        val adController: GromoreAdManager,
        val sid: String,
        val callback: AdLoadCallback,
        val completed: AtomicBoolean
) : TTFeedAd.VideoAdListener {
    override fun onVideoLoad(ad: TTFeedAd) {}
    override fun onVideoError(code: Int, extra: Int) {
        adController.reportAdEvent(
                AdType.FEED,
                AdEvent.SHOW_FAIL,
                sid = sid,
                message = "video_error=$code, extra=$extra"
        )
        callback.onFail(code, "普通信息流视频播放失败: extra=$extra")
    }
    override fun onVideoAdStartPlay(ad: TTFeedAd) {}
    override fun onVideoAdPaused(ad: TTFeedAd) {
    }
    override fun onVideoAdContinuePlay(ad: TTFeedAd) {}
    override fun onVideoAdComplete(ad: TTFeedAd) {
        // The shared flag lets completion fire at most once; the error path neither checks nor
        // sets it.
        if (completed.compareAndSet(false, true)) {
            adController.reportAdEvent(AdType.FEED, AdEvent.VIDEO_COMPLETE, sid = sid)
            callback.onComplete()
        }
    }
    override fun onProgressUpdate(current: Long, duration: Long) {}
}
