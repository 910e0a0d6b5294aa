package com.zq.zqbao.data.remote.model

/**
 * One H5 game as the server lists it, with its ad settings: the rewarded ad scene (blank means
 * "game_rewarded"), the reward flow type (0 or less means 130), which ads it uses, and whether it
 * shows ads at all and an interstitial before the rewarded one; its name and the page's address.
 */
data class Game(
    val id: Int = 0,
    val adSceneId: String = "",
    val flowType: Int = 0,
    val adUsage: String? = null,
    val isAdEnabled: Boolean = false,
    val isGameInterstitialEnabled: Boolean = false,
    val name: String = "",
    val url: String = "",
)
