/*
 * Handles the outcome of one feed ad request on the manager: either an error or a loaded ad list.
 * Both paths race on a shared AtomicBoolean, and only the callback that first flips it acts. That
 * callback cancels the request's job, clears the key's feedLoadedAt entry, reports LOAD_SUCCESS or
 * LOAD_FAIL and notifies the listener. A successful load stores the first ad under its feed key in
 * feedAds, destroying any earlier ad there, and also as the manager's feedAd when the key is
 * "default".
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import logging.LogHelper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FeedAdCallback implements TTAdNative.FeedAdListener {
    public final String $codeId;
    public final String $feedKey;
    public final Job $job;
    public final FeedLoadCallback $listener;
    public final GromoreAdManager $manager;
    public final String $sid;
    /**
     * Shared with whatever else holds this request's flag; compareAndSet(false, true) lets exactly
     * one caller claim the request.
     */
    public final AtomicBoolean handled;

    public FeedAdCallback(AtomicBoolean atomicBoolean, String codeId, String sid, String feedKey, Job coroutineJob, GromoreAdManager gromoreAdManager, FeedLoadCallback feedLoadCallback) {
        this.handled = atomicBoolean;
        this.$codeId = codeId;
        this.$sid = sid;
        this.$feedKey = feedKey;
        this.$job = coroutineJob;
        this.$manager = gromoreAdManager;
        this.$listener = feedLoadCallback;
    }

    @Override
    public final void onError(int code, String msg) {
        String errorMsg;
        StringBuilder sb = new StringBuilder("FEED onError callback: code=").append(code).append(", msg=").append(msg).append(", handled=").append(this.handled.get()).append(", codeId=").append(this.$codeId).append(", sid=").append(this.$sid).append(", feedKey=");
        // Logged before the claim, so even an ignored duplicate error leaves a trace.
        LogHelper.appendAndLog(sb, this.$feedKey, "message");
        // Only the first SDK callback for this request is acted on.
        boolean claimed = this.handled.compareAndSet(false, true);
        if (!claimed) {
            return;
        }
        // The job passed in for this request is cancelled once the outcome is claimed, and the
        // key's feedLoadedAt entry is dropped next.
        this.$job.cancel(null);
        this.$manager.feedLoadedAt.remove(this.$feedKey);
        // A null SDK message is replaced by a fixed fallback text, so the report and onFail always
        // get a non-null message.
        if (msg == null || (errorMsg = msg) == null) {
            errorMsg = "普通信息流加载失败";
        }
        StringBuilder failLog = new StringBuilder("普通信息流加载失败: code=").append(code).append(", msg=").append(errorMsg).append(", codeId=").append(this.$codeId).append(", sid=").append(this.$sid).append(", feedKey=");
        LogHelper.appendAndLog(failLog, this.$feedKey, "message");
        this.$manager.reportAdEvent(AdType2.FEED, AdEvent.LOAD_FAIL, this.$sid, "code=" + code + ", msg=" + errorMsg + ", codeId=" + this.$codeId + ", feedKey=" + this.$feedKey, null);
        this.$listener.onFail(code, errorMsg);
    }

    @Override
    public final void onFeedAdLoad(List list) {
        // A null list is logged as size 0.
        int size = list != null ? list.size() : 0;
        StringBuilder sb = new StringBuilder("FEED onFeedAdLoad callback: size=").append(size).append(", handled=").append(this.handled.get()).append(", codeId=").append(this.$codeId).append(", sid=").append(this.$sid).append(", feedKey=");
        LogHelper.appendAndLog(sb, this.$feedKey, "message");
        boolean claimed = this.handled.compareAndSet(false, true);
        if (!claimed) {
            StringBuilder ignoredLog = new StringBuilder("FEED onFeedAdLoad ignored: handled=true, codeId=").append(this.$codeId).append(", sid=").append(this.$sid).append(", feedKey=");
            LogHelper.appendAndLog(ignoredLog, this.$feedKey, "message");
            // A losing callback can still receive live ads, so every one is destroyed here instead
            // of being left unreferenced.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((TTFeedAd) it.next()).destroy();
                }
                return;
            }
            return;
        }
        this.$job.cancel(null);
        this.$manager.feedLoadedAt.remove(this.$feedKey);
        Object result;
        // Storing and notifying run inside try, so an exception here, including one thrown by the
        // listener, becomes a failure result handled below.
        try {
            // Only the first ad in the list is used.
            TTFeedAd ad = list != null ? (TTFeedAd) CollectionsKt.firstOrNull(list) : null;
            result = Unit.INSTANCE;
            // An empty or null list counts as a failure with code -1.
            if (ad == null) {
                this.$manager.reportAdEvent(AdType2.FEED, AdEvent.LOAD_FAIL, this.$sid, "广告列表为空", null);
                this.$listener.onFail(-1, "普通信息流广告列表为空");
            } else {
                // The "default" key is also mirrored into feedAd: the previous feedAd is destroyed
                // and feedView is cleared, because that view was rendered for the old ad.
                if (this.$feedKey.equals("default")) {
                    TTNativeAd oldAd = this.$manager.feedAd;
                    if (oldAd != null) {
                        oldAd.destroy();
                    }
                    this.$manager.feedAd = ad;
                    this.$manager.feedView = null;
                }
                // Any ad already stored under this key is destroyed before the new one takes its
                // place, and its rendered view is removed from feedViews.
                TTNativeAd replacedAd = (TTNativeAd) this.$manager.feedAds.remove(this.$feedKey);
                if (replacedAd != null) {
                    replacedAd.destroy();
                }
                this.$manager.feedViews.remove(this.$feedKey);
                this.$manager.feedAds.put(this.$feedKey, ad);
                this.$manager.reportAdEvent(AdType2.FEED, AdEvent.LOAD_SUCCESS, this.$sid, null, null);
                GromoreAdManager gromoreAdManager = this.$manager;
                // The record looked up by key is null when none was stored for it.
                gromoreAdManager.logAdRecord(AdType2.FEED, this.$codeId, (FlowContext) gromoreAdManager.feedRecords.get(this.$feedKey));
                this.$listener.onSuccess();
            }
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        GromoreAdManager manager = this.$manager;
        String sid = this.$sid;
        FeedLoadCallback listener = this.$listener;
        // Only a failure result goes on; on success the method ends here.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error == null) {
            return;
        }
        LogHelper.concatAndLog("FEED onFeedAdLoad 处理异常: ", error.getMessage(), "message");
        // A caught exception is reported as LOAD_FAIL and passed to onFail with code -1, using the
        // exception message or a fixed fallback when that is null. If onSuccess had already run
        // before the throw, the listener sees both calls.
        manager.reportAdEvent(AdType2.FEED, AdEvent.LOAD_FAIL, sid, "callback_exception=" + error.getMessage(), null);
        FeedLoadCallback callback = listener;
        String message = error.getMessage();
        callback.onFail(-1, message == null ? "普通信息流加载回调处理异常" : message);
    }
}
