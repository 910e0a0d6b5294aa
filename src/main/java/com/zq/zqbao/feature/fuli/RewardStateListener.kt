package com.zq.zqbao.feature.fuli

/** Told true while a game's rewarded ad is being requested or shown, false once it is over. */
typealias RewardStateListener = (Boolean) -> Unit
