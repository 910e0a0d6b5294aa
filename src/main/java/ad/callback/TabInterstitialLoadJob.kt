/*
 * Requests a placement code id for a pending main-tab interstitial slot within 10 seconds. The id
 * is stored in activity.pendingInterstitial only if that slot still matches the request by cpIndex
 * and intervalSec. A missing id or an exception sets requestTimeoutAt 5000 ms ahead, while a kept
 * id clears it. Cache hits and fresh placements are reported under different event names. The
 * finally block releases requestLocked and pendingInterstitialIndex if they still belong to this
 * request's cpIndex.
 */
package ad.callback

import app.ads2.AdType2
import android.os.SystemClock
import com.solnoza.fhxsjsb.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// Builds the message only; nothing is written out.
private fun log(message: String) {}

class TabInterstitialLoadJob(
    private val reason: String,
    private val request: AdSlotState,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            log(
                "主Tab插屏开始请求广告位: reason=$reason cpIndex=${request.cpIndex} flowType=${request.flowType}, ${activity.interstitialTraceInfo(request)}"
            )
            val result = withTimeoutOrNull(10_000L, InterstitialRequestJob(activity, request))
            // This is the same choice as the rewarded path: the first non-blank placement id, else
            // the scene id. A null result from a timeout leaves codeId null.
            val codeId = result?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: result?.scene?.placementId
            if (codeId.isNullOrBlank()) {
                activity.requestTimeoutAt = SystemClock.elapsedRealtime() + 5000L
                log(
                    "主Tab插屏广告位为空或超时: reason=$reason cpIndex=${request.cpIndex} flowType=${request.flowType} timeout=10000ms, ${activity.interstitialTraceInfo(request)}"
                )
                return
            }
            val current = activity.pendingInterstitial
            // A slot that was replaced or cleared while the request was in flight must not receive
            // this id. For example, a pending cpIndex 3 against a request cpIndex 2 is dropped.
            if (current == null || current.cpIndex != request.cpIndex || current.intervalSec != request.intervalSec) {
                log(
                    "主Tab插屏广告位返回丢弃: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId, current=$current, ${activity.interstitialTraceInfo(request)}"
                )
                return
            }
            activity.requestTimeoutAt = 0L
            // copy keeps the slot's other fields and fills in only codeId.
            activity.pendingInterstitial = current.copy(codeId = codeId)
            log(
                "主Tab插屏广告位返回: reason=$reason cpIndex=${request.cpIndex} flowType=${request.flowType} codeId=$codeId placements=${result?.placements?.size ?: 0} sceneCodeId=${result?.scene?.placementId ?: ""}, ${activity.interstitialTraceInfo(activity.pendingInterstitial)}"
            )
            if (
                activity.gromoreManager().isCached(
                    type = AdType2.INTERSTITIAL,
                    codeId = codeId,
                )
            ) {
                log(
                    "主Tab插屏命中广告位缓存: reason=$reason cpIndex=${request.cpIndex} codeId=$codeId, ${activity.interstitialTraceInfo(activity.pendingInterstitial)}"
                )
                val lockedIndex = activity.pendingInterstitialIndex
                // On a cache hit the lock is released early, before reporting; the finally block
                // then checks the same index and finds it already null.
                if (lockedIndex != null && lockedIndex == request.cpIndex) {
                    activity.requestLocked = false
                    activity.pendingInterstitialIndex = null
                }
                activity.reportCached("placement_cached/$reason")
            } else {
                activity.reportEvent("placement_success/$reason")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown without setting requestTimeoutAt, unlike other exceptions.
            throw e
        } catch (e: Exception) {
            activity.requestTimeoutAt = SystemClock.elapsedRealtime() + 5000L
            log(
                "主Tab插屏广告位请求异常: reason=$reason cpIndex=${request.cpIndex} error=${e.message}, ${activity.interstitialTraceInfo(request)}"
            )
        } finally {
            val currentResult = activity.pendingInterstitialIndex
            // Only a lock held for this cpIndex is released, so a lock taken by a newer request
            // survives.
            if (currentResult == request.cpIndex) {
                activity.requestLocked = false
                activity.pendingInterstitialIndex = null
                log(
                    "主Tab插屏广告位请求锁释放: reason=$reason cpIndex=${request.cpIndex}, ${activity.interstitialTraceInfo(request)}"
                )
            }
        }
    }
}
