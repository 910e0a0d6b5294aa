package com.app.feature.novel

import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

internal class FeedAdLoader(
    private val viewModel: NovelViewModel,
    private val sceneId: String,
    private val activity: Activity,
    private val forceReload: Boolean,
    private val source: String,
    private val slotIndex: Int,
) {

    /**
     * Starts the ad load and suspends until the callback resumes the continuation.
     */
    suspend fun load() {
        // Suspends until the load callback resumes the continuation, or the coroutine is
        // cancelled.
        suspendCancellableCoroutine<Unit> { cont ->
            // Shared between the load callback and the cancellation handler.
            val done = AtomicBoolean(false)

            viewModel.adManager.launchAdTask(
                sceneId,
                NovelPluginLoadCallback(forceReload, source, slotIndex, sceneId, done, cont),
                activity,
                4,
            )

            // Registered after the load starts. It shares the same done flag the load callback
            // holds.
            cont.invokeOnCancellation(ReadyTimeoutHandler(1, done))
        }
    }
}
