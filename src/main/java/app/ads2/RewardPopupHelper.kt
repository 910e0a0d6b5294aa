package app.ads2

/**
 * Scene names of the reward flows and the request values of a placement call. A flow type's scene
 * name is "flow_<type>", which [parseRewardType] reads back; no other table of scene names is in
 * the sources.
 */
object RewardPopupHelper {
    /** flowType, coinTypeKey and adPosition of one app/ad/placement request. */
    data class AdInfo(val flowType: Int, val coinTypeKey: String?, val adPosition: String)

    /** Whether a reward popup may still open for [adSessionId]: a session's popup opens once. */
    @JvmStatic
    fun isPopupAvailable(adSessionId: String): Boolean = adSessionId.isNotBlank() && !AdSessionTracker.isShown(adSessionId)

    @JvmStatic
    fun getRewardSceneName(flowType: Int): String = "flow_$flowType"

    /** The flow type a scene name carries, or null for a name that is not "flow_<type>". */
    @JvmStatic
    fun parseRewardType(sceneName: String?): Int? =
        sceneName?.trim()?.removePrefix("flow_")?.takeIf { it != sceneName.trim() }?.toIntOrNull()

    /**
     * The explicit flow type wins, else the one the scene id names (0 if none); the position is
     * the explicit one, else the fallback, else the scene id; the coin type key is the flow's
     * scene name, as the callers' coinTypeKeyOf gives it.
     */
    fun resolveAdInfo(
        flowTypeOverride: Int?,
        adType: String,
        sceneId: String,
        adPositionOverride: String?,
        fallbackPosition: String?,
    ): AdInfo {
        val flowType = flowTypeOverride ?: parseRewardType(sceneId) ?: 0
        val position = adPositionOverride?.trim()?.takeIf { it.isNotEmpty() }
            ?: fallbackPosition?.trim()?.takeIf { it.isNotEmpty() }
            ?: sceneId
        return AdInfo(flowType, getRewardSceneName(flowType), position)
    }

    /** The ad position of a flow type's placement request: its scene name. */
    @JvmStatic
    fun adSlotIdByFlowType(flowType: Int): String = getRewardSceneName(flowType)
}
