package com.zq.zqbao.feature.splash

/** What the splash screen shows: the bar while loading, the launch ad, or the way on to main. */
sealed interface SplashUiState {
    data object Initial : SplashUiState
    data object Loading : SplashUiState
    /** The launch ad is being loaded and shown over the splash. */
    data object AdShowing : SplashUiState
    /** The launch ad rendered and is on screen. */
    data object Ready : SplashUiState
    /** The ad failed or timed out; the screen goes on to main. */
    data object Fallback : SplashUiState
    data object NavigateToMain : SplashUiState
}
