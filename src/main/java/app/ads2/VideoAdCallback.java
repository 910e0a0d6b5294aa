/*
 * Listens to a feed ad's video playback. Completion is reported as VIDEO_COMPLETE, start and load
 * are only logged with the slot tag and session id, and an error is reported as SHOW_FAIL and
 * passed to callback.onFail. Progress, pause and resume are ignored.
 */
package app.ads2;

import ad.callback.UiHelper;
import ad.callback.UiHelperKt;
import app.adslot.AdSlot2;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.app.feature.novel.ShowCallback;

//  视频播放回调
public final class VideoAdCallback implements TTFeedAd.VideoAdListener {

    public final /* synthetic */ AdSlot2 adInfo;

    public final /* synthetic */ String sessionId;

    public final /* synthetic */ GromoreAdManager manager;

    public final /* synthetic */ AdType2 adType;

    public final /* synthetic */ ShowCallback callback;

    public VideoAdCallback(AdSlot2 adInfo, String sessionId, GromoreAdManager gromoreAdManager, AdType2 adType, ShowCallback callback) {
        this.adInfo = adInfo;
        this.sessionId = sessionId;
        this.manager = gromoreAdManager;
        this.adType = adType;
        this.callback = callback;
    }

    @Override
    public final void onProgressUpdate(long current, long duration) {
    }

    @Override
    public final void onVideoAdComplete(TTFeedAd ad) {
        // Reported on every completion; no flag limits it to once.
        manager.reportAdEvent(adType, AdEvent.VIDEO_COMPLETE, sessionId, null, null);
    }

    @Override
    public final void onVideoAdContinuePlay(TTFeedAd ad) {
    }

    @Override
    public final void onVideoAdPaused(TTFeedAd ad) {
    }

    @Override
    public final void onVideoAdStartPlay(TTFeedAd ad) {
        UiHelperKt.appendAndCheck(new StringBuilder().append((String) adInfo.tag).append(" onVideoAdStartPlay: sid="), sessionId, "message");
    }

    @Override
    public final void onVideoError(int errorCode, int extra) {
        // For errorCode 3 and extra 7 the report detail is video_error=3, extra=7.
        manager.reportAdEvent(adType, AdEvent.SHOW_FAIL, sessionId, "video_error=" + errorCode + ", extra=" + extra, null);
        // The error code reaches onFail unchanged. The message starts with adInfo.tag, which is
        // cast to String and shows as null when it is missing. No flag guards this call, so each
        // video error reaches the callback.
        callback.onFail(errorCode, (String) adInfo.tag + "视频播放失败: extra=" + extra);
    }

    @Override
    public final void onVideoLoad(TTFeedAd ad) {
        UiHelperKt.appendAndCheck(new StringBuilder().append((String) adInfo.tag).append(" onVideoLoad: sid="), sessionId, "message");
    }
}
