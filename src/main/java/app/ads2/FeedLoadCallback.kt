/*
 * Wraps an AdCallback in one of two roles, chosen by the constructor used. The ad-record role
 * clears the manager's record for the ad type and code id on success or failure, then forwards
 * every event. The feed role resets a shared retry counter on success. On failure, while feed
 * auto-loading is on and the counter is negative, it raises the counter and schedules
 * retryFeedLoad instead of reporting the failure.
 */
package app.ads2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// mode 0: feed load callback that schedules retries; otherwise clears the ad record before forwarding.
class FeedLoadCallback private constructor(
    private val mode: Int,
    private val manager: GromoreAdManager,
    private val payload: Any,
    private val tag: Any,
    private val next: AdCallback?,
) : AdCallback {
    /**
     * Selects mode 1: payload holds the ad type and tag holds the code id.
     */
    constructor(
        manager: GromoreAdManager,
        adType: AdType,
        codeId: String,
        next: AdCallback?,
    ) : this(1, manager, adType, codeId, next)

    /**
     * Selects mode 0: payload holds the shared retry counter and tag holds the loader to call
     * again; the same IntRef travels through every retry.
     */
    constructor(
        retry: Ref.IntRef,
        next: AdCallback?,
        manager: GromoreAdManager,
        loader: ShowAdFunction,
    ) : this(0, manager, retry, loader, next)

    override fun onSuccess() {
        if (mode == 0) {
            (payload as Ref.IntRef).element = 0
            next?.onSuccess()
            return
        }
        manager.clearAdRecord(payload as AdType, tag as String)
        next?.onSuccess()
    }

    override fun onFail(
        code: Int,
        msg: String,
    ) {
        if (mode == 0) {
            if (manager.feedFlags[AdType.FEED] == true) {
                val retry = payload as Ref.IntRef
                // Retries only while the counter is below zero, so a counter starting at -2 gives
                // two retries (at -1, then 0) before failures reach next; a counter at 0 or above
                // forwards at once.
                if (retry.element < 0) {
                    retry.element += 1
                    "feed 自动加载重试 #${retry.element}"
                    manager.scope.launch {
                        retryFeedLoad(
                            manager = manager,
                            loader = tag as ShowAdFunction,
                            retry = retry,
                            callback = next,
                        )
                    }
                    return
                }
            }
            next?.onFail(code, msg)
            return
        }
        val adType = payload as AdType
        val id = tag as String
        manager.clearAdRecord(adType, id)
        next?.onFail(code, msg)
    }

    override fun onComplete() {
        // Mode 0 does not forward completion.
        if (mode != 0) {
            next?.onComplete()
        }
    }

    private fun release() {
    }
}
