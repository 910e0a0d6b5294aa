/*
 * Cleanup handle returned from disposable effects on several screens. The constructor's variant
 * chooses the work done when the effect leaves composition. Variant 0 calls the callback held in a
 * State with false, 1 stops a MinePageSession, and 2 winds down a CoinCollectViewModel. Any other
 * value clears the game reward ad and detaches a GameJsBridge. The type of target must match the
 * variant, or dispose throws ClassCastException.
 */
package com.app.feature.novel;

import loading.Trace;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.feature.caipumine.MinePageSession;
import com.zq.zqbao.feature.fuli.CoinCollectPhase;
import com.zq.zqbao.feature.fuli.CoinCollectUiState;
import com.zq.zqbao.feature.fuli.CoinCollectViewModel;
import com.zq.zqbao.feature.fuli.FinishCollectionTask;
import com.zq.zqbao.feature.game.GameJsBridge;

import kotlin.jvm.functions.Function1;

public final class NovelScreenDisposer implements DisposableEffectResult {
    // Selects which cleanup runs on dispose.
    public final int variant;
    public final Object target;

    public NovelScreenDisposer(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                {
                    ((Function1) ((State) this.target).getValue()).invoke(Boolean.FALSE);
                    return;
                }
            case 1:
                ((MinePageSession) this.target).stop();
                return;
            case 2:
                {
                    CoinCollectViewModel viewModel = (CoinCollectViewModel) this.target;
                    kotlinx.coroutines.Job countdownJob = viewModel.countdownJob;
                    // Each job is null-checked, so dispose works whether or not that job was ever
                    // launched.
                    if (countdownJob != null) {
                        countdownJob.cancel(null);
                    }
                    kotlinx.coroutines.Job collectJob = viewModel.collectJob;
                    if (collectJob != null) {
                        collectJob.cancel(null);
                    }
                    kotlinx.coroutines.Job refreshJob = viewModel.refreshJob;
                    if (refreshJob != null) {
                        refreshJob.cancel(null);
                    }
                    viewModel.visible = false;
                    // Report an unfinished collection once when the page goes away.
                    if (viewModel.collecting && !viewModel.finishReported) {
                        // finishReported and collecting are both updated before the report and the
                        // launch, so a repeated dispose fails the guard.
                        viewModel.finishReported = true;
                        viewModel.collecting = false;
                        kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
                        CoinCollectPhase phase = ((CoinCollectUiState) uiState.getValue()).phase;
                        int collectedCoins = ((CoinCollectUiState) uiState.getValue()).collectedCoins;
                        viewModel.reportEvent(10039, "source=page_disappear,phase=" + phase + ",collectedCoins=" + collectedCoins);
                        // The finish task is launched in the view model's scope, not the
                        // composition's, so it is started from a composition that is being torn
                        // down.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new FinishCollectionTask(viewModel, null));
                    }
                    return;
                }
            default:
                {
                    Trace.INSTANCE.clear("game_reward_ad");
                    GameJsBridge bridge = (GameJsBridge) this.target;
                    bridge.listener = null;
                    bridge.removeJsInterface("bind_js_helper");
                    return;
                }
        }
    }
}
