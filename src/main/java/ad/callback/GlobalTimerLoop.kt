/*
 * Polls in a loop for the timer target due at the current elapsed time and calls showTarget once
 * it is due, waiting while a pending target, pause, busy or loading state holds.
 */
package ad.callback

import android.os.SystemClock
import com.solnoza.fhxsjsb.MainActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun MainActivity.globalTimerLoop(reason: String) {
    KLog.i(TAG, "主Tab插屏全局计时器启动: reason=$reason targets=${targets}, ${describeTarget(pendingTarget)}")
    while (true) {
        try {
            val target = findTargetAt(SystemClock.elapsedRealtime())
            // This return is the loop's only normal exit.
            if (target == null) {
                KLog.i(TAG, "主Tab插屏全局计时器结束: 无目标, ${describeTarget(pendingTarget)}")
                return
            }

            // An unpaused pending target is re-marked every 500 ms.
            if (pendingTarget?.let { !isPaused } == true) {
                markPending("scheduler_pending")
                delay(500L)
                continue
            }

            if (isPaused || isBusy || isLoading) {
                delay(500L)
                continue
            }

            val remainingMs = target.nextDueAtMs - SystemClock.elapsedRealtime()
            // E.g. due in 300 ms gives a 300 ms sleep; at zero or below, showTarget runs and the
            // loop re-checks at once.
            if (remainingMs <= 0) {
                KLog.i(TAG, "主Tab插屏全局计时器到期: target=$target, ${describeTarget(pendingTarget)}")
                showTarget(target.cpIndex)
                continue
            }

            // Wake up at least once per second to re-check state
            delay(minOf(remainingMs, 1000L))
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation stop the loop rather than being retried below.
            throw e
        } catch (e: Exception) {
            KLog.i(TAG, "主Tab插屏全局计时器异常: error=${e.message}, ${describeTarget(pendingTarget)}")
            delay(500L)
        }
    }
}
