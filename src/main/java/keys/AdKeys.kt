package keys

import app.ads2.RewardPopupHelper

/** Keys of the rewarded flows: the loading prompt's key and a scene's default label. */
object AdKeys {
    fun loadingKey(first: String, second: String): String = "$first|$second"

    fun defaultSceneLabel(scene: Int, adParam: String): String =
        RewardPopupHelper.getRewardSceneName(scene) + ":" + adParam.trim()
}
