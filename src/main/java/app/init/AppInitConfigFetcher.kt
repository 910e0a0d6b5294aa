/*
 * Fetches the app's startup configuration from the remote API, saves each part into the owner's ad
 * config store, then reports the returned user info for tracking. The single suspend method reads
 * the stored token first and returns a failure without a network call if it is null or blank. On a
 * successful response with data, the lists are written as JSON through the owner's Gson. Named
 * entries in configList are looked up by name, then parsed, defaulted or clamped before saving.
 * Exceptions thrown along the way are caught and returned as a failure Result instead of being
 * propagated.
 */
package app.init

import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.TrackResponse

class AppInitConfigFetcher(private val owner: UserRepository) {

    /**
     * Returns success with the parsed response only after every save step and the track report
     * have run. A false isSuccess or null data gives a failure carrying the server message, or a
     * fallback text when the message is null.
     */
    suspend fun fetchAndCacheAppInitConfig(): Result<AppInitConfigResponse> {
        return try {
            val token = owner.adConfig.token()

            // Because the early return sits inside try, even this case comes back as a failure
            // Result rather than an exception.
            if (token.isNullOrBlank()) {

                return Result.failure(IllegalStateException("token 不存在"))
            }

            val response = owner.apiService.getAppInitConfig()
            if (response.isSuccess && response.data != null) {
                val configResponse = response.data!!

                // 缓存配置
                var v = owner.adConfig
                    // 保存 VIP 列表
                    v.saveVipList(owner.gson.toJson(configResponse.vipList))

                    // 保存邀请配置
                    v.saveInviteConfig(owner.gson.toJson(configResponse.inviteConfig))

                    // 保存提现金额列表
                    v.saveWithdrawAmountList(owner.gson.toJson(configResponse.withdrawAmountList))

                    // 保存 inviteYqList
                    v.saveInviteYqList(owner.gson.toJson(configResponse.inviteYqList))

                    // 保存 configList
                    v.saveConfigList(owner.gson.toJson(configResponse.configList))


                    // rate 和 dhrate 大于 0 时才保存
                    if (configResponse.rate > 0) {
                        // A zero or negative rate or dhrate skips the save entirely, so nothing is
                        // written for it on this call.
                        v.saveRate(configResponse.rate)
                    }
                    if (configResponse.dhrate > 0) {
                        v.saveDhrate(configResponse.dhrate)
                    }

                    val maxAmountStr =
                        configResponse.configList.find { it.name == "maxAmount" }?.value
                    // A missing entry or non-numeric text yields null and skips the save. A
                    // negative number is stored as 0.0, so "-3" saves 0.0 while "250.5" saves
                    // 250.5.
                    val maxAmount = maxAmountStr?.toDoubleOrNull()
                    if (maxAmount != null) {
                        v.saveMaxAmount(if (maxAmount < 0) 0.0 else maxAmount)
                    }

                    // 保存 fk；为负时保持本地已有值不变
                    if (configResponse.fk >= 0) {
                        val roleForCache = configResponse.user.role
                        // The role from the returned user and the fixed source label are handed to
                        // saveFk together with the fk value.
                        v.saveFk(configResponse.fk, "user/config", roleForCache)
                    } else {
                        debugLog(
                            "fetchAndCacheAppInitConfig: 服务端未返回 fk，userRole=${configResponse.user.role}，保持本地缓存 fk=${v.currentFk()}"
                        )
                    }

                    // event：未下发时默认 "1"
                    val eventValue = configResponse.configList
                        .find { it.name == "event" }?.value ?: "1"
                    v.saveEventEnabled(eventValue)

                    // appListEnabled：未下发时默认 "0"
                    val appListValue = configResponse.configList
                        .find { it.name == "appListEnabled" }?.value ?: "0"
                    v.saveAppListEnabled(appListValue)

                    // caipuDrawAdInterval：未下发或无效时默认 5，负数按 0 处理
                    val caipuDrawAdIntervalValue = configResponse.configList
                        .find { it.name == "caipuDrawAdInterval" }?.value
                        ?.toIntOrNull()
                    // For example, "-2" parses to -2 and is saved as 0, "abc" fails toIntOrNull
                    // and falls back to 5, and "8" saves 8.
                    val caipuDrawAdIntervalToSave = if (caipuDrawAdIntervalValue != null) {
                        caipuDrawAdIntervalValue.coerceAtLeast(0)
                    } else {
                        5
                    }
                    v.saveCaipuDrawAdInterval(caipuDrawAdIntervalToSave)


                    // advCpTime：value 为数字字符串，负数按 0 处理；未配置或无效时不保存
                    val advCpTimeValue = configResponse.configList
                        .find { it.name == "advCpTime" }?.value
                        ?.toIntOrNull()
                        ?.coerceAtLeast(0)

                    // Unlike caipuDrawAdInterval there is no default here, so a missing or
                    // unparseable value means no save happens.
                    if (advCpTimeValue != null) {
                        v.saveAdCoinTime(advCpTimeValue)
                        debugLog("advCpTime 从 user/config 缓存: $advCpTimeValue")
                    }



                    // 保存广告硬币配置（advCoin 是 JSON 字符串）
                    val advCoinValue =
                        configResponse.configList.find { it.name == "advCoin" }?.value
                    if (advCoinValue != null) {
                        try {
                            // Gson reads a JSON object into a Map with its numbers as Double,
                            // hence the Number cast. A missing or non-numeric key saves 0.0, so
                            // {"coin":10} saves coin 10.0 and cash 0.0.
                            val advCoinMap =
                                owner.gson.fromJson(advCoinValue, Map::class.java) as? Map<*, *>
                            val coin = (advCoinMap?.get("coin") as? Number)?.toDouble() ?: 0.0
                            val cash = (advCoinMap?.get("cash") as? Number)?.toDouble() ?: 0.0
                            v.saveAdvCoin(coin)
                            v.saveAdvCash(cash)
                        } catch (e: Exception) {
                            // Malformed advCoin JSON is swallowed here, so the remaining keys are
                            // still processed and the call can still succeed.
                            debugLog("解析 advCoin 配置失败: ${e.message}")
                        }
                    }

                    // ipAddress：空或未下发时不保存
                    configResponse.configList
                        .find { it.name == "ipAddress" }?.value
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { v.saveIpAddress(it) }

                    // userxy：空或未下发时不保存
                    configResponse.configList
                        .find { it.name == "userxy" }?.value
                        ?.let { raw -> raw.takeIf { it.isNotEmpty() }?.let { v.saveUserXy(it) } }

                    // xsyy：空或未下发时不保存
                    configResponse.configList
                        .find { it.name == "xsyy" }?.value
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { v.saveXsyy(it) }

                    // teenTimeLockMinutes：大于 0 时才保存
                    configResponse.configList
                        .find { it.name == "teenTimeLockMinutes" }?.value
                        ?.toIntOrNull()
                        ?.takeIf { it > 0 }
                        ?.let { v.saveTeenTimeLock(it) }

                    // 上报 user/config 返回的 user 信息
                    val track = TrackResponse(
                        configResponse.user,
                        v.token() ?: "",
                        null,
                        null,
                        false
                    )
                    // Reporting runs after all saves. The track carries the response's user, the
                    // stored token or an empty string when it is null, and fixed null and false
                    // values for the other fields.
                    owner.reportTrack(track)

                return Result.success(configResponse)
            } else {

                return Result.failure(
                    Exception(response.msg ?: "config 请求失败")
                )
            }
        } catch (e: Exception) {
            debugLog("getAppInitConfig 接口异常: ${e.message}")
            // An exception thrown partway through leaves the values saved before it in the store.
            // The caller only sees the failure.
            return Result.failure(e)
        }
    }

    // 仅构造日志文本，不输出
    @Suppress("UNUSED_PARAMETER")
    private fun debugLog(message: String) {
    }

}
