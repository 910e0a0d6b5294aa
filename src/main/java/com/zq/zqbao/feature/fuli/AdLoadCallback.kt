package com.zq.zqbao.feature.fuli

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a waiting rewarded load with whether the ad loaded. [done] is shared with the waiter: it
 * is set on cancellation, and the first answer sets it, so later answers do nothing.
 */
class AdLoadCallback(
    private val done: AtomicBoolean,
    private val cont: CancellableContinuation<Boolean>,
) : app.ads2.AdLoadCallback {
    override fun onSuccess() = finish(true)

    override fun onFail(code: Int, msg: String) = finish(false)

    override fun onComplete() = Unit

    private fun finish(loaded: Boolean) {
        if (done.compareAndSet(false, true) && cont.isActive) cont.resume(loaded)
    }
}
