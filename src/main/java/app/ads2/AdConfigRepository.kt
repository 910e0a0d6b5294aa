/*
 * Saves server ad-placement settings into the app's DataStore and AdConfig, and fetches placements
 * by running PlacementLoader on the IO dispatcher. Callers either suspend on launchAdWork and its
 * wrappers, or fire loadAdAsync on the repository's own scope and get the result through
 * callbacks. clearAdCache either saves a flow-type override in AdConfigStore or removes overrides
 * for one slot. Main-tab interstitial code ids are cached per tab index in a concurrent map, and
 * only a forced request fetches them again.
 */
package app.ads2

import app.request.Callbacks
import androidx.datastore.preferences.core.edit
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.AdConfig
import prefs.dataStore

class AdConfigRepository(
    val apiService: ApiService,
    val prefs: AdConfig,
    private val flowTypeStore: AdConfigStore,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling other loads that are running on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each key is written in its own edit call, so each write is a separate transaction. The three
     * flags decide whether the ad-log status, the question maximum and the share status are
     * overwritten.
     */
    suspend fun saveAdConfig(
        data: AdPlacementData,
        saveAdLog: Boolean,
        saveQuestion: Boolean,
        saveWxShare: Boolean,
    ) {
        // A null or blank wxappId leaves the previously cached value in place. The same holds for
        // beian below.
        val wxid = (data.wxappId ?: "").trim()
        if (wxid.isNotEmpty()) {
            prefs.context.dataStore.edit { it[AdConfig.WX_APP_ID] = wxid }
            logDebug("微信 wxappId 已缓存: $wxid")
        }

        val beian = (data.beian ?: "").trim()
        if (beian.isNotEmpty()) {
            prefs.context.dataStore.edit { it[AdConfig.BEIAN] = beian }
            logDebug("APP备案号已缓存: $beian")
        }

        // These two values, like maxAmount and fuliName, are written on every call, even when the
        // server sends defaults.
        prefs.context.dataStore.edit { it[AdConfig.YY_ADV_STATUS] = data.yyadvstatus }
        prefs.context.dataStore.edit { it[AdConfig.MINE_FEED_AD_OPEN] = data.mineFeedAdOpen }

        if (saveAdLog) {
            prefs.context.dataStore.edit { it[AdConfig.AD_LOG_STATUS] = data.adlogstatus }
        }
        if (saveQuestion) {
            prefs.saveQuestionFkMax(data.questionfKMax)
        }
        if (saveWxShare) {
            prefs.saveWxShareStatus(data.wxShareStatus)
        }

        prefs.context.dataStore.edit { it[AdConfig.MAX_AMOUNT] = data.maxAmount }
        prefs.context.dataStore.edit { it[AdConfig.FULI_NAME] = data.fuliName }

        // Rates are saved only when they are positive. For example, a rate of 0.0 keeps whatever
        // rate was stored before.
        if (data.rate > 0.0) {
            prefs.saveRate(data.rate)
        }
        if (data.dhrate > 0.0) {
            prefs.saveDhRate(data.dhrate)
        }
    }

    /**
     * Returns at once, and the load runs on the IO scope. The outcome reaches the caller only
     * through onSuccess or onFail, which are wrapped in Callbacks.
     */
    fun loadAdAsync(
        adType: AdFormat,
        key: String,
        containerWidth: Int?,
        pageKey: String?,
        appId: String?,
        fetchTimeout: Int?,
        renderTimeout: Int?,
        onSuccess: (Any?) -> Unit,
        onFail: (Int, String) -> Unit,
    ) {
        val callback = Callbacks(25, onSuccess, onFail)
        scope.launch {
            loadPlacement(
                adType,
                key,
                containerWidth,
                appId,
                pageKey,
                this@AdConfigRepository,
                fetchTimeout,
                renderTimeout,
                callback
            )
        }
    }

    /**
     * A null sceneId is passed as an empty string. The caller's coroutine is suspended until
     * PlacementLoader.load returns, and that result is this function's value.
     */
    suspend fun launchAdWork(
        adType: AdFormat,
        sceneId: String?,
        saveConfig: Boolean = true,
        flowType: Int?,
        fallbackPosition: String,
        adPosition: String? = null,
    ) = withContext(Dispatchers.IO) {
        PlacementLoader(
            adType,
            sceneId.orEmpty(),
            flowType,
            adPosition,
            fallbackPosition,
            this@AdConfigRepository,
            saveConfig,
            null,
            null
        ).load()
    }

    /** The callers' other name for [launchAdWork]. */
    suspend fun fetchPlacement(
        adType: AdFormat, sceneId: String?, saveConfig: Boolean, flowType: Int?, fallbackPosition: String, adPosition: String?,
    ) = launchAdWork(adType, sceneId, saveConfig, flowType, fallbackPosition, adPosition)

    /** The recipe video home's placement (its DRAW feed), which carries the interstitial policy and rates it caches. */
    suspend fun fetchAdPlacement(): AdPlacementData? = launchAdWork(AdFormat.DRAW, "caipu_home", false, null, "caipu_home")

    /**
     * A positive flowType or non-blank user data saves an override keyed by slot and position,
     * where position falls back to sceneId when adPosition is blank. Otherwise the slot's
     * overrides are removed. For example, with FEED, flowType 0 and spotId " home ", "feed" and
     * "feed|home" are removed. With spotId null, every "feed|…" page entry is removed.
     */
    fun clearAdCache(
        adType: AdFormat,
        sceneId: String,
        flowType: Int,
        adPosition: String?,
        spotId: String?,
        userDataJson: String?
    ) {
        val slot = when (adType) {
            AdFormat.SPLASH -> "splash"
            AdFormat.DRAW -> "draw"
            AdFormat.FEED -> "feed"
            AdFormat.INTERSTITIAL -> "interstitial"
            AdFormat.REWARDED -> "rewarded"
            AdFormat.BANNER -> "banner"
        }

        val normalizedPid = if (adPosition.isNullOrBlank()) sceneId else adPosition

        if (flowType > 0 || !userDataJson.isNullOrBlank()) {
            flowTypeStore.save(flowType, slot, normalizedPid, spotId, userDataJson)
        } else {
            val slotKey = slot.trim().lowercase()
            if (slotKey.isBlank()) return

            flowTypeStore.byType.remove(slotKey)

            val pageKeyNorm = spotId?.trim()?.takeIf { it.isNotBlank() }
            if (pageKeyNorm != null) {
                flowTypeStore.byTypeAndPage.remove("$slotKey|$pageKeyNorm")
            } else {
                val prefix = "$slotKey|"
                // Removing through the key iterator drops entries while the keys are being walked.
                val iterator = flowTypeStore.byTypeAndPage.keys.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().startsWith(prefix)) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    // ── main screen: the rewarded preload and the main tabs' interstitials ──
    /** A placement request's answer: the code id to load, when the server gave one. */
    data class PlacementResult(val success: Boolean, val codeId: String?)

    /**
     * Maps a main tab index to its interstitial code id. An entry is written only after a
     * successful fetch.
     */
    private val interstitialCodeIds = java.util.concurrent.ConcurrentHashMap<Int, String>()

    /**
     * The config is not saved, and sceneId doubles as the fallback position. The first placement's
     * non-blank id is preferred. Otherwise the scene's placementId is used, trimmed. Success means
     * the chosen id is non-blank, so "  " yields failure.
     */
    private suspend fun placementFor(adType: AdFormat, sceneId: String, flowType: Int?): PlacementResult {
        val data = launchAdWork(adType, sceneId, false, flowType, sceneId)
        val codeId = (data?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: data?.scene?.placementId)?.trim()
        return PlacementResult(!codeId.isNullOrBlank(), codeId)
    }

    /**
     * Rewarded results are not cached, so every call fetches again.
     */
    suspend fun ensureRewardedPlacement(): PlacementResult = placementFor(AdFormat.REWARDED, "main_entry", null)

    /** The interstitial placement of main tab [cpIndex] (flow type 113 + cpIndex); kept until [force] asks again. */
    suspend fun ensureInterstitialPlacement(cpIndex: Int, force: Boolean): PlacementResult {
        if (!force) interstitialCodeIds[cpIndex]?.let { return PlacementResult(true, it) }
        // For example, cpIndex 2 requests scene "main_tab_cp2" with flow type 115. An index of -1
        // uses flow type 113 but scene "main_tab_cp-1".
        return placementFor(AdFormat.INTERSTITIAL, "main_tab_cp$cpIndex", cpIndex.coerceAtLeast(0) + 113)
            .also { if (it.success) interstitialCodeIds[cpIndex] = it.codeId!! }
    }

    /** At launch, prepares the rewarded placement, but only once the privacy policy is agreed. */
    suspend fun launchPreloadIfPrivacyAgreed(): Boolean = prefs.privacyAgreed && ensureRewardedPlacement().success
}

// Debug messages are built here; nothing is emitted.
internal fun logDebug(message: String) = Unit
