/*
 * Runs one of several deferred jobs picked by mode, with its two inputs held untyped in target and
 * argument and cast back inside run(). Mode 0 sets up a FeedbackViewModel, 1 replays lifecycle
 * callbacks, 2 and 3 show ads on an activity, 4 delivers a task result to a completion listener,
 * and 5 delivers an image resource. Mode 6 resumes a coroutine with a task's failure, and the
 * future constructor's mode 7 resumes one with a future's outcome.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ads.MainActivityContent
import com.kwad.sdk.api.KsVideoPlayConfig
import futures.FutureValues
import futuresupport.ObservableFuture
import gmscommon.Guards
import gmslifecycle.LifecycleHelperCallback
import gmslifecycle.LifecycleStateHolder
import imageengine.CallbackEntry
import imageengine.CallbackException
import imageengine.ResourceJob
import imageexecutors.DirectExecutorHolder
import imagerequest.ImageRequest
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CancellableContinuation
import netcore.ContinuationFailureListener
import taskapi.ListenerEntry
import taskapi.TaskImpl
import taskcallbackapi.CompleteListener
import taskcallbacks.CompleteListenerEntry
import taskcallbacks.TaskResult

class TaskRunnable : Runnable {
    @JvmField
    val argument: Any?
    @JvmField
    val mode: Int
    @JvmField
    val target: Any?

    constructor(mode: Int, target: Any?, argument: Any?) {
        this.mode = mode
        this.target = target
        this.argument = argument
    }

    /**
     * Mode 7 has no branch of its own and is handled by the else branch of run().
     */
    constructor(future: ObservableFuture<*>, continuation: CancellableContinuation<Any?>) {
        this.mode = 7
        this.argument = future
        this.target = continuation
    }

    override fun run() {
        // Every mode not listed, not only 7, reaches the else branch and casts argument to
        // ObservableFuture.
        when (this.mode - 0) {
            0 -> {
                val context = this.argument as Context
                (this.target as FeedbackViewModel).setup(context.applicationContext)
                TaskThreadTracker.record(TaskRunnable::class.java.name, context)
                return
            }
            1 -> {
                val holder = this.target as LifecycleStateHolder
                val state = holder.state
                val callback = this.argument as LifecycleHelperCallback
                // Replays callbacks in order up to the holder's current state. Example: state 3
                // gives onCreate, onStart and onResume; state 4 adds onStop. onCreate gets the
                // nested bundle stored under "ConnectionlessLifecycleHelper", or null when there
                // is no saved state.
                if (state > 0) {
                    val savedState: Bundle? = holder.savedState
                    callback.onCreate(savedState?.getBundle("ConnectionlessLifecycleHelper"))
                }
                if (holder.state >= 2) {
                    callback.onStart()
                }
                if (holder.state >= 3) {
                    callback.onResume()
                }
                if (holder.state >= 4) {
                    callback.onStop()
                }
                return
            }
            2 -> {
                val content = this.target as MainActivityContent
                val ksFragment = this.argument as Activity
                if (content.interstitialAd == null) {
                    return
                }
                // Sound is enabled exactly when isMuted() returns false.
                val hasAudioFocus = content.isMuted()
                val player = KsVideoPlayConfig.Builder().videoSoundEnable(hasAudioFocus xor true).build()
                content.interstitialAd?.showInterstitialAd(ksFragment, player)
                return
            }
            3 -> {
                val y = this.target as AdDisplayHolder
                val activity = this.argument as Activity
                if (y.ad == null) {
                    return
                }
                // The ad is shown only while the activity is not finishing.
                if (activity.isFinishing == false) {
                    y.ad?.show(activity)
                }
                return
            }
            4 -> {
                val m = this.target as CompleteListenerEntry
                val failureMessage2 = this.argument as TaskResult
                // The listener is called while holding the entry's lock.
                synchronized(m.lock) {
                    (m.listener as CompleteListener).onComplete(failureMessage2)
                    Unit
                }
                return
            }
            5 -> {
                val request = this.argument as ImageRequest
                request.stateVerifier.check()
                // Locks are taken in this order: the request lock, then the job.
                synchronized(request.requestLock) {
                    val job = this.target as ResourceJob
                    synchronized(job) {
                        val callbacks = job.callbacks
                        val callback = CallbackEntry(request, DirectExecutorHolder.direct)
                        // The result is delivered only if the job still holds an entry equal to
                        // one for this request on the direct executor. Any error from delivery is
                        // rethrown wrapped in CallbackException.
                        if (callbacks.entries.contains(callback)) {
                            try {
                                request.deliverResult(job.resource, 5)
                            } catch (e: Throwable) {
                                throw CallbackException(e)
                            }
                        }
                        // Runs whether or not the entry was found.
                        job.releasePending()
                        Unit
                    }
                }
                return
            }
            6 -> {
                resumeWithResult()
                return
            }
            else -> {
                val future = this.argument as ObservableFuture<*>
                val continuation = this.target as CancellableContinuation<Any?>
                // A cancelled future cancels the continuation instead of resuming it.
                if (future.isCancelled) {
                    continuation.cancel(null)
                    return
                }
                try {
                    // Failure of the future surfaces as ExecutionException, and the continuation
                    // is resumed with its cause rather than with the wrapper.
                    continuation.resumeWith(Result.success(FutureValues.getUninterruptibly(future)))
                } catch (e: ExecutionException) {
                    continuation.resumeWith(Result.failure(e.cause!!))
                }
                return
            }
        }
    }

    // resumes the waiting coroutine with the failed task's exception
    private fun resumeWithResult() {
        val entry = this.target as ListenerEntry
        synchronized(entry.lock) {
            val listener = entry.listener as ContinuationFailureListener
            val task = this.argument as TaskImpl
            // The exception is read under the task's lock, inside the entry's lock.
            val exception = synchronized(task.lock) { task.exception }
            Guards.requireValue(exception)
            val continuation = listener.continuation
            // A continuation that is no longer active, such as one already cancelled, is left
            // alone.
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(exception!!))
            }
        }
    }
}
