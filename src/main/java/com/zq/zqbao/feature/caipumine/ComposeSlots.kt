package com.zq.zqbao.feature.caipumine

import android.app.Activity
import com.app.feature.novel.loadFeedAd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the mine page's feed ad (placement caipumine_feed) under the "default" feed key for load
 * [generation], then shows it, or hides the slot when nothing loaded. A newer load (a higher
 * generation) makes the result of this one count for nothing.
 */
class ComposeSlots(
    private val viewModel: CaipuMineState,
    private val generation: Long,
    widthDp: Float,
    heightDp: Float,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = viewModel.advHelper.loadFeedAd(activity, "caipumine_feed", 0, "default")
        if (generation != viewModel.generation) return
        if (loaded) viewModel.splashState.value = MineFeedAdUiState(false, true, generation)
        else viewModel.onSplashTimeout(generation)
    }
}
