package app.ads2

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The flow type, position and slot user data each placement answer gave, per ad type ("rewarded")
 * and per ad type and code id ("rewarded|102345"), so loads and reports can name their flow.
 * Filled by AdConfigRepository.clearAdCache on every placement request; kept in memory only, since
 * the next request refreshes it.
 */
@Singleton
class AdConfigStore @Inject constructor() {
    val byType: MutableMap<String, FlowContext> = ConcurrentHashMap()
    val byTypeAndPage: MutableMap<String, FlowContext> = ConcurrentHashMap()

    fun save(flowType: Int, slot: String, adPosition: String, placementId: String?, userData: String?) {
        val type = slot.trim().lowercase()
        val entry = FlowContext(flowType, type, adPosition, placementId, userData)
        byType[type] = entry
        placementId?.trim()?.takeIf { it.isNotEmpty() }?.let { byTypeAndPage["$type|$it"] = entry }
    }

    /** The entry for [codeId] of [type], or with a null code id the type's latest entry. */
    fun find(type: String, codeId: String?): FlowContext? {
        val key = type.trim().lowercase()
        val id = codeId?.trim()?.takeIf { it.isNotEmpty() } ?: return byType[key]
        return byTypeAndPage["$key|$id"]
    }
}
