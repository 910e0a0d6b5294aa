package com.zq.zqbao.feature.splash

/** Where the launch-ad flow stands; Checking, Loading and Showing hold navigation back. */
enum class SplashStatus { Idle, Checking, Loading, Showing, Skipped, Failed }

/** SplashViewModel's name for [SplashStatus]. */
typealias AnswerCoinRewardEffectUpdater = SplashStatus
