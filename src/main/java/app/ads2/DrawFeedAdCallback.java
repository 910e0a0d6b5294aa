/*
 * Receives the outcome of a DRAW feed ad load and turns it into a report and a callback result.
 * The shared handled flag lets only the first of onDrawFeedAdLoad or onError act; the winner
 * cancels job, reports to the manager and calls callback.onSuccess or onFail. A later call only
 * logs, and a late ad list is destroyed. On success the first ad replaces manager.drawFeedAd, and
 * any exception thrown while handling it is caught and reported as a load failure.
 */
package app.ads2;

import ad.callback.UiHelper;
import ad.callback.UiHelperKt;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DrawFeedAdCallback implements TTAdNative.DrawFeedAdListener {

    /**
     * Shared with any other holder of the same flag; once it is true, neither callback here does
     * further work.
     */
    public final /* synthetic */ AtomicBoolean handled;

    public final /* synthetic */ String codeId;

    public final /* synthetic */ String sessionId;

    public final /* synthetic */ Job job;

    public final /* synthetic */ GromoreAdManager manager;

    public final /* synthetic */ FeedLoadCallback callback;

    public DrawFeedAdCallback(AtomicBoolean handled, String codeId, String sessionId, Job job, GromoreAdManager gromoreAdManager, FeedLoadCallback feedLoadCallback) {
        this.handled = handled;
        this.codeId = codeId;
        this.sessionId = sessionId;
        this.job = job;
        this.manager = gromoreAdManager;
        this.callback = feedLoadCallback;
    }

    @Override
    public final void onDrawFeedAdLoad(List list) {
        if (!handled.compareAndSet(false, true)) {
            UiHelperKt.checkFivePartMessage("DRAW onDrawFeedAdLoad ignored: handled=true, codeId=", codeId, ", sid=", sessionId, "message");
            // A list that arrives after handling is destroyed ad by ad because it is never stored;
            // a null list is simply dropped.
            if (list != null) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((TTDrawFeedAd) iterator.next()).destroy();
                }
                return;
            }
            return;
        }
        // The job is cancelled before any result handling, on both the success path and the error
        // path.
        job.cancel(null);
        GromoreAdManager adManager = manager;
        String sid = sessionId;
        String slotCodeId = codeId;
        FeedLoadCallback loadCallback = callback;
        Object result;
        try {
            // Only the first ad is kept, and further ads in the list are neither stored nor
            // destroyed. A null or empty list yields null and takes the failure branch.
            TTDrawFeedAd drawAd = list != null ? (TTDrawFeedAd) CollectionsKt.firstOrNull(list) : null;
            result = Unit.INSTANCE;
            if (drawAd != null) {
                // The previous ad is destroyed before the new one takes its place.
                TTNativeAd previousAd = adManager.drawFeedAd;
                if (previousAd != null) {
                    previousAd.destroy();
                }
                adManager.drawFeedAd = drawAd;
                AdType2 adType = AdType2.DRAW;
                adManager.reportAdEvent(adType, AdEvent.LOAD_SUCCESS, sid, null, null);
                adManager.logAdRecord(adType, slotCodeId, null);
                // onSuccess runs only after the new ad is stored and the success is reported and
                // logged.
                loadCallback.onSuccess();
            } else {
                adManager.reportAdEvent(AdType2.DRAW, AdEvent.LOAD_FAIL, sid, "广告列表为空", null);
                loadCallback.onFail(-1, "DRAW 信息流广告列表为空");
            }
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        GromoreAdManager reportManager = manager;
        String reportSid = sessionId;
        FeedLoadCallback failCallback = callback;
        // result holds either Unit or a failure wrapper created above
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            UiHelperKt.checkConcatMessage(UiHelper.INSTANCE, "DRAW onDrawFeedAdLoad 处理异常: ", error.getMessage(), "message");
            reportManager.reportAdEvent(AdType2.DRAW, AdEvent.LOAD_FAIL, reportSid, "callback_exception=" + error.getMessage(), null);
            String message = error.getMessage();
            // With a null exception message onFail gets the fixed fallback text, while the report
            // above carries callback_exception=null.
            failCallback.onFail(-1, message == null ? "DRAW 信息流加载回调处理异常" : message);
        }
    }

    @Override
    public final void onError(int code, String msg) {
        AtomicBoolean atomicBoolean = handled;
        boolean alreadyHandled = atomicBoolean.get();
        // The error is logged before the handled check, so a late error still appears in the log
        // together with the current handled value.
        StringBuilder callbackLog = new StringBuilder("DRAW onError callback: code=").append(code).append(", msg=").append(msg).append(", handled=");
        callbackLog.append(alreadyHandled);
        callbackLog.append(", codeId=");
        callbackLog.append(codeId);
        callbackLog.append(", sid=");
        UiHelperKt.appendAndCheck(callbackLog, sessionId, "message");
        if (!atomicBoolean.compareAndSet(false, true)) {
            return;
        }
        job.cancel(null);
        GromoreAdManager adManager = manager;
        FeedLoadCallback loadCallback = callback;
        // A null message is replaced so that both the report and onFail get text.
        if (msg == null) {
            msg = "DRAW 信息流加载失败";
        }
        StringBuilder failLog = new StringBuilder("DRAW 信息流加载失败: code=").append(code).append(", msg=").append(msg).append(", codeId=");
        UiHelperKt.appendThreeAndCheck(UiHelper.INSTANCE, failLog, codeId, ", sid=", sessionId, "message");
        AdType2 adType = AdType2.DRAW;
        AdEvent adEvent = AdEvent.LOAD_FAIL;
        // The report detail adds the code id. For code 40001, msg x and codeId c1 it reads
        // code=40001, msg=x, codeId=c1.
        StringBuilder detail = new StringBuilder("code=").append(code).append(", msg=").append(msg).append(", codeId=");
        detail.append(codeId);
        String message = detail.toString();
        adManager.reportAdEvent(adType, adEvent, sessionId, message, null);
        // onFail receives the SDK error code unchanged, unlike the -1 used on the load path.
        loadCallback.onFail(code, msg);
    }
}
