package com.zq.zqbao.data.remote.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * data of app/ad/placement: the slots for one ad scene plus the app-wide switches the splash
 * request caches (review mode fk, interstitial policy, rates, cpTabs, showPosition, tab visibility).
 * fk is -1 when absent, so callers that accept only 0 or 1 keep their own value.
 */
data class AdPlacementData(
    val placements: List<AdPlacementConfig>? = null,
    val scene: AdPlacementConfig? = null,
    val flowType: Int = 0,
    val adPosition: String? = null,
    val coinTypeKey: String? = null,
    val showInterstitial: String? = null,
    val interstitialInterval: Int = 0,
    val closeButtonDelay: Int = 0,
    val autoLoadAdv: String? = null,
    val showPosition: JsonElement? = null,
    val advCpTime: Int? = null,
    val yyadvstatus: String = "",
    val adlogstatus: String = "",
    val mineFeedAdOpen: String = "",
    val tokenRole: String? = null,
    val effectiveRole: String? = null,
    val fk: Int = -1,
    val fkSource: String? = null,
    val maxAmount: Double = 0.0,
    val questionfKMax: Int = 0,
    val cpTabs: JsonElement? = null,
    val fuliName: String = "",
    val beian: String? = null,
    val wxShareStatus: Int = 0,
    val wxappId: String? = null,
    val rate: Double = 0.0,
    val dhrate: Double = 0.0,
    val placementGroupItems: List<AdPlacementGroupItem>? = null,
    /** "1" when the launch ad is on; any other value turns it off. */
    val splashOpen: String? = null,
    /** Extra user data the server attaches to the scene's slot, handed to the ad SDK as JSON. */
    val adSlotUserData: JsonElement? = null,
    /** Some answers wrap the config once more under "data". */
    @SerializedName("data")
    val nested: AdPlacementData? = null,
) {
    /** The config itself, unwrapped from a second "data" level when the server sent one. */
    fun actualData(): AdPlacementData = nested?.actualData() ?: this
}

fun AdPlacementData.resolvedPlacementGroupItems(): List<AdPlacementGroupItem> = placementGroupItems.orEmpty()

/** Tab [tabId] is shown unless its item says otherwise; without an item the home tab hides in review mode (fk 1). */
fun AdPlacementData.shouldShowBottomTab(tabId: Int, fk: Int): Boolean =
    resolvedPlacementGroupItems().firstOrNull { it.id == tabId }?.visible ?: !(tabId == 0 && fk == 1)

/** The slot's user data as a JSON string, or null when there is none. */
fun AdPlacementData.resolveBhdsAdSlotUserDataJson(): String? =
    adSlotUserData?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else Gson().toJson(it) }
        ?.takeIf { it.isNotBlank() }
