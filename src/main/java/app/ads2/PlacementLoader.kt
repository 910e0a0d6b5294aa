/*
 * Fetches the ad placement configuration for one ad type and scene and stores it through the
 * repository. load resolves flowType, coin type key and position, passes them to
 * repository.clearAdCache without a spot id, then requests getAdPlacement. On a successful
 * response with data it calls clearAdCache again with the server-resolved flowType and position
 * plus the first placement id and user-data JSON, then saves the config; splash ads also write CP
 * tab values and the show position. Display settings are written only when saveConfig is true, and
 * empty responses or exceptions give null.
 */
package app.ads2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.resolveBhdsAdSlotUserDataJson
import kotlinx.coroutines.runBlocking
import prefs.dataStore

/**
 * 广告位配置加载器。
 *
 * 核心功能：
 * - 调用 getAdPlacement 接口获取广告位配置
 * - 请求前及成功后更新当前广告位缓存
 * - 开屏广告额外保存 CP Tab 与展示位置，saveConfig 为 true 时保存展示配置
 *
 * @param adType 广告类型
 * @param sceneId 广告场景
 */
class PlacementLoader(
    private val adType: AdType,
    private val sceneId: String,
    private val flowTypeOverride: Int? = null,
    private val adPositionOverride: String? = null,
    private val fallbackPosition: String? = null,
    private val repository: AdConfigRepository,
    private val saveConfig: Boolean = true,  // 是否保存展示配置
    private val extraParamOne: Int? = null,
    private val extraParamTwo: Int? = null,
) {
    /**
     * Returns the placement data on success, even when saveConfig is false, and null for an
     * unsuccessful response, missing data or any thrown Exception.
     */
    suspend fun load(): AdPlacementData? {
        try {
            // 计算 flowType、coinTypeKey 和 adPosition
            val (flowType, coinTypeKey, adPosition) = RewardPopupHelper.resolveAdInfo(
                flowTypeOverride = flowTypeOverride,
                adType = adType.code,
                sceneId = sceneId,
                adPositionOverride = adPositionOverride,
                fallbackPosition = fallbackPosition,
            )
            // 请求前先清理当前广告位缓存
            repository.clearAdCache(
                adType = adType,
                sceneId = sceneId,
                flowType = flowType,
                adPosition = adPosition,
                spotId = null,
                userDataJson = null,
            )
            Logger.d("AdSDK") { "placement_request sdk=gromore mode=suspend adFormat=${adType.code}, sceneId=$sceneId, flowType=$flowType, coinTypeKey=$coinTypeKey, adPosition=$adPosition, saveConfig=$saveConfig" }
            val response = repository.apiService.getAdPlacement(
                adType.code,
                sceneId,
                coinTypeKey,
                flowType,
                extraParamOne,
                extraParamTwo,
            )
            
            // Placement data is used only when the response reports success and actualData() is
            // non-null; otherwise control falls through to the empty-result logs.
            val placementData = response.data?.actualData()
            if (response.isSuccess && placementData != null) {
                // Takes the first placement's id when it is non-blank, otherwise the scene's
                // placementId; it stays null when neither exists, and is passed as spotId below.
                val firstPlacementId = placementData.placements
                    ?.firstOrNull()
                    ?.placementId
                    ?.takeIf { it.isNotBlank() }
                    ?: placementData.scene?.placementId
                // A server flowType of zero or below keeps the locally resolved one, e.g. server 0
                // with local 3 gives 3, while server 5 gives 5.
                val resolvedSceneFlowType = placementData.flowType.takeIf { it > 0 } ?: flowType
                // The server position is trimmed; if it is blank the chain falls back to
                // fallbackPosition, then the placement id, then sceneId, e.g. "  " with no
                // fallback and id "p1" gives "p1".
                val resolvedAdPosition = placementData.adPosition
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() } ?: (fallbackPosition ?: firstPlacementId ?: sceneId)

                // This second clearAdCache call keys on the server-resolved values, so it can
                // target a different flowType or position than the pre-request call.
                repository.clearAdCache(
                    adType = adType,
                    sceneId = sceneId,
                    flowType = resolvedSceneFlowType,
                    adPosition = resolvedAdPosition,
                    spotId = firstPlacementId,
                    userDataJson = placementData.resolveBhdsAdSlotUserDataJson(),
                )
                Logger.d("AdSDK") { "placement_success sdk=gromore mode=suspend adFormat=${adType.code}, sceneId=$sceneId, flowType=$resolvedSceneFlowType, coinTypeKey=${placementData.coinTypeKey.orEmpty()}, adPosition=$resolvedAdPosition, codeId=${firstPlacementId.orEmpty()}, placements=${placementData.placements?.size ?: 0}, saveConfig=$saveConfig" }
                Logger.d("AdSDK") {
                    "广告位配置请求成功: adFormat=${adType.code}, sceneId=$sceneId, flowType=$resolvedSceneFlowType" +
                        ", coinTypeKey=${placementData.coinTypeKey.orEmpty()}, placements=${placementData.placements?.size ?: 0}" +
                        ", showInterstitial=${placementData.showInterstitial}, interstitialInterval=${placementData.interstitialInterval}" +
                        ", closeButtonDelay=${placementData.closeButtonDelay}, autoLoadAdv=${placementData.autoLoadAdv}" +
                        ", showPosition=${placementData.showPosition}, advCpTime=${placementData.advCpTime}" +
                        ", yyadvstatus=${placementData.yyadvstatus}, adlogstatus=${placementData.adlogstatus}" +
                        ", mineFeedAdOpen=${placementData.mineFeedAdOpen}, tokenRole=${placementData.tokenRole}" +
                        ", effectiveRole=${placementData.effectiveRole}, fk=${placementData.fk}" +
                        ", fkSource=${placementData.fkSource.orEmpty()}, maxAmount=${placementData.maxAmount}" +
                        ", questionfKMax=${placementData.questionfKMax}, cpTabs=${placementData.cpTabs}" +
                        ", fuliName=${placementData.fuliName.orEmpty()}, beian=${placementData.beian.orEmpty()}" +
                        ", wxShareStatus=${placementData.wxShareStatus}, wxappId=${placementData.wxappId.orEmpty()}" +
                        ", saveConfig=$saveConfig"
                }

                // Ad log, question and WeChat share settings are saved only for splash ads; other
                // types pass false for all three.
                repository.saveAdConfig(
                    data = placementData,
                    saveAdLog = adType == AdType.SPLASH,
                    saveQuestion = adType == AdType.SPLASH,
                    saveWxShare = adType == AdType.SPLASH
                )

                // 开屏广告额外保存 CP Tab 与展示位置
                if (adType == AdType.SPLASH) {
                    // Each CP tab name becomes an int DataStore key holding its value; edit
                    // applies all entries in one transaction and suspends until written.
                    val cpTabMap = repository.prefs.toCpTabMap(placementData.cpTabs)
                    repository.prefs.context.dataStore.edit { preferences ->
                        cpTabMap.forEach { (tab, value) ->
                            preferences[intPreferencesKey(tab)] = value
                        }
                    }

                    repository.prefs.saveShowPosition(
                        placementData.showPosition
                    )
                }

                // With saveConfig false, the cache calls, saveAdConfig and the splash extras above
                // have already run; only the display config is skipped.
                if (!saveConfig) {
                    return placementData
                }
                // runBlocking blocks the current thread until the stored ad log status is read, so
                // non-splash ads re-save that stored value instead of the server one.
                if (adType != AdType.SPLASH) {
                    // 非开屏广告沿用已保存的 adlogstatus
                    repository.prefs.saveAdDisplayConfig(
                        placementData.showInterstitial,
                        placementData.interstitialInterval,
                        placementData.closeButtonDelay,
                        placementData.autoLoadAdv,
                        placementData.advCpTime,
                        placementData.yyadvstatus,
                        runBlocking { repository.prefs.readAdLogStatus() }
                    )
                } else {
                    // Splash passes the server adlogstatus, the same data saveAdConfig received
                    // with saveAdLog true.
                    repository.prefs.saveAdDisplayConfig(
                        placementData.showInterstitial,
                        placementData.interstitialInterval,
                        placementData.closeButtonDelay,
                        placementData.autoLoadAdv,
                        placementData.advCpTime,
                        placementData.yyadvstatus,
                        placementData.adlogstatus
                    )
                }
                return placementData
            }
            // Reached when the response is unsuccessful or carries no placement data; logs the
            // locally resolved flowType.
            Logger.d("AdSDK") { "placement_empty sdk=gromore mode=suspend adFormat=${adType.code}, sceneId=$sceneId, flowType=$flowType" }
            Logger.d("AdSDK") { "广告位配置请求无数据: adFormat=${adType.code}, sceneId=$sceneId" }
            return null
        } catch (e: Exception) {
            // Any Exception from resolving, the cache calls, the request or the saves lands here,
            // including a CancellationException, which is logged rather than rethrown, so the
            // method then returns null.
            Logger.e("AdSDK") { "placement_error sdk=gromore mode=suspend adFormat=${adType.code}, sceneId=$sceneId, error=${e.message.orEmpty()}" }

            Logger.e("AdSDK") { "广告位配置请求异常: ${e.message}" }
        }
        return null
    }
}
