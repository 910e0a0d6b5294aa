/*
 * Loads one main-tab interstitial under a 15-second timeout while the activity holds a loading
 * lock keyed by code id. A timeout or exception sets the retry time 5 s ahead. A successful load
 * rechecks the pending interstitial only while this code id is still pending and loading. The
 * finally block releases the lock only if it still belongs to this code id, so a newer load for
 * another id keeps its lock.
 */
package ad.callback

import android.os.SystemClock
import com.solnoza.fhxsjsb.MainActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 主Tab插屏开始加载SDK广告。
 */
suspend fun CoroutineScope.interstitialLoadCoroutine(pending: PendingMainTabInterstitial, activity: MainActivity, reason: String, codeId: String) {
    try {
        val cpIndex = pending.cpIndex
        val flowType = pending.flowType
        logMessage("主Tab插屏开始加载SDK广告: reason=$reason cpIndex=$cpIndex flowType=$flowType codeId=$codeId, ${activity.describeInterstitialState(pending)}")
        // Returns null only on timeout; a false result means the load finished unsuccessfully and
        // sets no retry time.
        val loaded = withTimeoutOrNull(15000L, ActivityActionCoroutine(pending, activity, codeId, reason))
        // 超时（null）时记录日志并推迟下次加载
        val finished = if (loaded != null) {
            loaded
        } else {
            logMessage("主Tab插屏加载超时: reason=$reason cpIndex=$cpIndex flowType=$flowType codeId=$codeId timeout=15000ms, ${activity.describeInterstitialState(pending)}")
            activity.interstitialRetryAtMs = SystemClock.elapsedRealtime() + 5000L
            false
        }

        if (finished) {
            // Skips stale results when the pending request or the active load has moved to another
            // code id.
            if (activity.pendingMainTabInterstitial?.codeId == codeId && activity.loadingInterstitialCodeId == codeId) {
                activity.isInterstitialLoading = false
                activity.loadingInterstitialCodeId = null
                logMessage("主Tab插屏加载完成并准备复查展示: reason=$reason codeId=$codeId, ${activity.describeInterstitialState(pending)}")
                activity.recheckPendingInterstitial("load_result/$reason")
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation, including from the enclosing scope, is not logged as
        // a load error.
        throw e
    } catch (e: Exception) {
        activity.interstitialRetryAtMs = SystemClock.elapsedRealtime() + 5000L
        logMessage("主Tab插屏加载异常: reason=$reason cpIndex=${pending.cpIndex} codeId=$codeId error=${e.message}, ${activity.describeInterstitialState(pending)}")
    } finally {
        if (activity.loadingInterstitialCodeId == codeId) {
            activity.isInterstitialLoading = false
            activity.loadingInterstitialCodeId = null
            logMessage("主Tab插屏加载锁释放: reason=$reason codeId=$codeId, ${activity.describeInterstitialState(pending)}")
        }
    }
}
