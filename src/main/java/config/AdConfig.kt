package config

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import prefs.PREVALUE_KEY
import prefs.dataStore

/**
 * The app's settings and session store: token, user, device ids, review mode (fk), the per-tab
 * interstitial intervals (cpTabs), ad switches, rates and the cached config lists. Everything lives
 * in the `prefs.dataStore` file, so a new instance on the same Context reads what an earlier one
 * saved. Reads without `suspend` block on DataStore's cached snapshot; writes suspend until saved.
 */
@Singleton
class AdConfig @Inject constructor(@ApplicationContext val context: Context) {

    private val gson = Gson()

    private suspend fun snapshot(): Preferences = context.dataStore.data.first()
    private fun <T> read(key: Preferences.Key<T>): T? = runBlocking { snapshot()[key] }
    private suspend fun <T> load(key: Preferences.Key<T>): T? = snapshot()[key]
    private suspend fun <T : Any> put(key: Preferences.Key<T>, value: T?) {
        context.dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }
    /** Values whose type belongs to the server models are kept in their text (or JSON) form. */
    private fun text(value: Any?): String? = value?.let { it as? String ?: gson.toJson(it) }

    // ── session ──
    fun token(): String? = read(TOKEN)
    fun getToken(): String? = token()
    fun getAccessToken(): String? = token()
    suspend fun token(value: String) = put(TOKEN, value)
    suspend fun saveAccessToken(token: String) = put(TOKEN, token)
    suspend fun saveKey(key: String) = put(TOKEN, key)
    suspend fun saveRefreshToken(token: String) = put(REFRESH_TOKEN, token)

    fun isLoggedIn(): Boolean = read(LOGGED_IN) ?: false
    suspend fun isLoggedIn(value: Boolean) = put(LOGGED_IN, value)

    /** -1 until a user is saved. */
    fun userId(): Int = read(USER_ID) ?: -1
    fun getUserId(): Int = userId()
    suspend fun userId(value: String) = put(USER_ID, value.toIntOrNull())

    suspend fun saveUser(id: Any?, uid: Any?, account: Any?, name: String, avatar: String, code: String) {
        context.dataStore.edit {
            id?.toString()?.toIntOrNull()?.let { v -> it[USER_ID] = v }
            it[USER_UID] = uid?.toString().orEmpty()
            it[USER_ACCOUNT] = account?.toString().orEmpty()
            it[USER_NAME] = name
            it[USER_AVATAR] = avatar
            it[USER_CODE] = code
        }
    }
    suspend fun saveUserInfo(id: Any?, uid: Any?, account: Any?, name: String, avatar: String, code: String) =
        saveUser(id, uid, account, name, avatar, code)

    // ── device ──
    fun deviceId(): String? = read(DEVICE_ID)
    fun getDeviceId(): String? = deviceId()
    fun trackDeviceId(): String? = deviceId()
    suspend fun saveDeviceId(id: String) = put(DEVICE_ID, id)
    suspend fun saveDeviceIdStatus(status: String) = put(DEVICE_ID_STATUS, status)

    fun oaid(): String? = read(OAID)
    fun getOaid(): String? = oaid()
    fun getCachedOaid(): String? = oaid()
    suspend fun saveOaid(oaid: String) = put(OAID, oaid)
    suspend fun saveOaidStatus(status: String) = put(OAID_STATUS, status)

    fun imei(): String? = read(IMEI)
    fun getImei(): String? = imei()

    /** The language sent with every request; "cn" unless one was saved. */
    fun language(): String = read(LANGUAGE) ?: "cn"
    fun getLanguage(): String = language()

    fun getUserType(): Int = read(USER_TYPE) ?: 0

    fun getCachedIp(): String? = read(IP_ADDRESS)
    suspend fun saveIpAddress(ip: String) = put(IP_ADDRESS, ip)

    // ── review mode (fk): 1 hides ads and rewards; null until the server has said ──
    fun getFk(): Int? = read(FK)
    fun fkMode(): Int? = getFk()
    fun reviewMode(): Int? = getFk()
    fun getReviewFk(): Int? = getFk()
    fun currentFk(): Int? = getFk()
    fun mode(): Int? = getFk()
    fun status(): Int? = getFk()
    fun state(): Int? = getFk()
    fun flowMode(): Int? = getFk()

    /** When fk was last saved, in epoch millis; 0 if never. */
    suspend fun getFkUpdatedAt(): Long = load(FK_UPDATED_AT) ?: 0L
    suspend fun getReviewFkUpdatedAt(): Long = getFkUpdatedAt()

    /** Saves fk with the time, the request it came from and the role the server resolved. */
    suspend fun saveFk(fk: Int, source: String, role: Any?) {
        context.dataStore.edit {
            it[FK] = fk
            it[FK_UPDATED_AT] = System.currentTimeMillis()
            it[FK_SOURCE] = source
            it[FK_ROLE] = role?.toString().orEmpty()
        }
    }
    suspend fun saveReviewMode(fk: Int, source: String, role: Any?) = saveFk(fk, source, role)

    // ── main-tab interstitials: cpTabs {"cp1": 30, ...}, one Int entry per tab, in seconds ──
    /** The server's cpTabs (a map, an object or its JSON) as tab name to interval. */
    fun toCpTabMap(cpTabs: Any?): Map<String, Int> {
        val map = runCatching { gson.fromJson(text(cpTabs), Map::class.java) }.getOrNull().orEmpty()
        return map.entries.mapNotNull { (k, v) -> v?.toString()?.toDoubleOrNull()?.let { k.toString() to it.toInt() } }
            .toMap()
    }

    /** Replaces the stored tabs, so a tab the server dropped is gone. */
    suspend fun saveCpTabs(cpTabs: Any?) {
        val tabs = toCpTabMap(cpTabs)
        context.dataStore.edit { prefs ->
            prefs.asMap().keys.filter { it.name.startsWith("cp") }.forEach { prefs.remove(it) }
            tabs.forEach { (tab, seconds) -> prefs[intPreferencesKey(tab)] = seconds }
        }
    }

    fun cpTabs(): Map<String, Int> = runBlocking { snapshot() }.asMap()
        .mapNotNull { (k, v) -> if (k.name.startsWith("cp") && v is Int) k.name to v else null }.toMap()

    /** Seconds between interstitials on main tab [cpIndex]; 0 or less means none there. */
    fun intervalFor(cpIndex: Int): Int = cpTabs()["cp$cpIndex"] ?: 0

    // ── ad display switches ──
    suspend fun saveAdDisplayConfig(
        showInterstitial: Any?,
        interstitialInterval: Any?,
        closeButtonDelay: Int,
        autoLoadAdv: String?,
        advCpTime: Any?,
        yyadvstatus: String?,
        adlogstatus: String?,
    ) {
        context.dataStore.edit {
            it[SHOW_INTERSTITIAL] = text(showInterstitial).orEmpty()
            it[INTERSTITIAL_INTERVAL] = text(interstitialInterval).orEmpty()
            it[CLOSE_BUTTON_DELAY] = closeButtonDelay
            it[AUTO_LOAD_ADV] = autoLoadAdv.orEmpty()
            advCpTime?.toString()?.toIntOrNull()?.let { v -> it[ADV_CP_TIME] = v }
            it[YY_ADV_STATUS] = yyadvstatus.orEmpty()
            it[AD_LOG_STATUS] = adlogstatus.orEmpty()
        }
    }
    suspend fun saveInterstitialPolicy(
        showInterstitial: Any?, interstitialInterval: Any?, closeButtonDelay: Int, autoLoadAdv: String?,
        advCpTime: Any?, yyadvstatus: String?, adlogstatus: String?,
    ) = saveAdDisplayConfig(showInterstitial, interstitialInterval, closeButtonDelay, autoLoadAdv, advCpTime, yyadvstatus, adlogstatus)

    fun showInterstitial(): String = read(SHOW_INTERSTITIAL).orEmpty()

    /** "1" preloads rewarded videos ahead of time. */
    val autoLoadAdv: String get() = read(AUTO_LOAD_ADV).orEmpty()
    fun autoLoadAdv(): String = autoLoadAdv
    fun loadFlag(): String = autoLoadAdv

    /** Seconds of the coin countdown on interstitials; 0 if not configured. */
    suspend fun advCpTime(): Int = load(ADV_CP_TIME) ?: 0
    suspend fun saveAdCoinTime(seconds: Int) = put(ADV_CP_TIME, seconds)

    /** "0" turns the ad bidding log off. */
    suspend fun readAdLogStatus(): String = load(AD_LOG_STATUS).orEmpty()
    suspend fun getBiddingLogSwitch(): String = readAdLogStatus()

    /** yyadvstatus: "1" shows an ad when a reserve (yuyue) reward is claimed. */
    fun fuliFlag(): String = read(YY_ADV_STATUS).orEmpty()
    suspend fun readClaimAdFlag(): String = load(YY_ADV_STATUS).orEmpty()

    /** mineFeedAdOpen: "1" shows the feed ad on the mine page. */
    fun isFlagEnabled(): Boolean = read(MINE_FEED_AD_OPEN)?.trim() == "1"

    /** showPosition: the ad scenes that open with an interstitial before the rewarded video. */
    suspend fun saveShowPosition(showPosition: Any?) = put(SHOW_POSITION, text(showPosition))
    fun hasPreInterstitial(scene: Int): Boolean =
        Regex("-?\\d+").findAll(read(SHOW_POSITION).orEmpty()).any { it.value.toIntOrNull() == scene }
    fun isFlowEnabled(scene: Int): Boolean = hasPreInterstitial(scene)
    fun awaitSdkConfig(scene: Int): Boolean = hasPreInterstitial(scene)

    // ── rates ──
    suspend fun saveRate(rate: Double) = put(RATE, rate)
    fun getAppRateGate(): Double = read(RATE) ?: 0.0

    suspend fun saveDhRate(rate: Double) = put(DH_RATE, rate)
    suspend fun saveDhrate(rate: Double) = saveDhRate(rate)
    /** Coins per yuan; 0 until the server sent one. */
    fun getDhRate(): Double = read(DH_RATE) ?: 0.0
    fun dhRate(): Double = getDhRate()

    fun getRewardedEcpmYuan(): Double = read(PREVALUE_KEY) ?: 0.0
    fun rewardedEcpmYuan(): Double = getRewardedEcpmYuan()

    suspend fun saveMaxAmount(amount: Double) = put(MAX_AMOUNT, amount)
    suspend fun saveQuestionFkMax(max: Any?) = put(QUESTION_FK_MAX, text(max))
    suspend fun saveWxShareStatus(status: Any?) = put(WX_SHARE_STATUS, text(status))
    suspend fun saveAdvCoin(coin: Double) = put(ADV_COIN, coin)
    suspend fun saveAdvCash(cash: Double) = put(ADV_CASH, cash)

    // ── cached lists (JSON) and user/config values ──
    suspend fun saveVipList(json: String) = put(VIP_LIST, json)
    fun getCachedVipListJson(): String? = read(VIP_LIST)
    suspend fun saveConfigList(json: String) = put(CONFIG_LIST, json)
    fun getCachedConfigListJson(): String? = read(CONFIG_LIST)
    fun rewardConfigJson(): String? = getCachedConfigListJson()
    suspend fun saveInviteConfig(json: String) = put(INVITE_CONFIG, json)
    suspend fun saveWithdrawAmountList(json: String) = put(WITHDRAW_AMOUNT_LIST, json)
    suspend fun saveInviteYqList(json: String) = put(INVITE_YQ_LIST, json)

    suspend fun saveEventEnabled(value: String) = put(EVENT_ENABLED, value)
    suspend fun saveAppListEnabled(value: String) = put(APP_LIST_ENABLED, value)
    suspend fun saveCaipuDrawAdInterval(value: Int) = put(CAIPU_DRAW_AD_INTERVAL, value)
    suspend fun saveUserXy(value: String) = put(USER_XY, value)
    suspend fun saveXsyy(value: String) = put(XSYY, value)
    suspend fun saveTeenTimeLock(minutes: Int) = put(TEEN_TIME_LOCK, minutes)
    suspend fun teenTimeLockMinutes(): Int = load(TEEN_TIME_LOCK) ?: 0

    /** The ICP filing number (beian) shown at the foot of the mine page. */
    val value: String? get() = read(BEIAN)

    // ── bottom tabs ──
    suspend fun savePlacementGroupItems(items: List<*>) = put(PLACEMENT_GROUP_ITEMS, gson.toJson(items))
    suspend fun saveBottomTabVisibility(items: List<*>) = savePlacementGroupItems(items)
    suspend fun saveShowBottomTab(show: Boolean) = put(KEY_BOTTOM_HOME_TAB_VISIBLE, show)
    /** Whether the novel home tab shows, as splash and the mine page last saved it; off until one did. */
    val novelHomeTabVisible: Flow<Boolean> get() = context.dataStore.data.map { it[KEY_BOTTOM_HOME_TAB_VISIBLE] ?: false }
    /** The bottom tabs the placement's group items name, by id: visible or not. */
    val bottomTabVisibility: Flow<Map<Int, Boolean>> get() = context.dataStore.data.map { p ->
        runCatching { gson.fromJson(p[PLACEMENT_GROUP_ITEMS], Array<com.zq.zqbao.data.remote.model.AdPlacementGroupItem>::class.java) }
            .getOrNull().orEmpty().associate { it.id to it.visible }
    }

    // ── privacy: nothing that collects data starts before the user agrees ──
    var privacyAgreed: Boolean
        get() = read(PRIVACY_AGREED) ?: false
        set(value) = runBlocking { put(PRIVACY_AGREED, value) }
    fun isPrivacyAgreed(): Boolean = privacyAgreed
    /** Step tracking runs only once the privacy policy is agreed. */
    fun isWalkerEnabled(): Boolean = privacyAgreed
    fun isEnabled(): Boolean = privacyAgreed

    companion object {
        private val TOKEN = stringPreferencesKey("token")
        private val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        private val LOGGED_IN = booleanPreferencesKey("logged_in")
        private val USER_ID = intPreferencesKey("user_id")
        private val USER_UID = stringPreferencesKey("user_uid")
        private val USER_ACCOUNT = stringPreferencesKey("user_account")
        private val USER_NAME = stringPreferencesKey("user_name")
        private val USER_AVATAR = stringPreferencesKey("user_avatar")
        private val USER_CODE = stringPreferencesKey("user_code")
        private val DEVICE_ID = stringPreferencesKey("device_id")
        private val DEVICE_ID_STATUS = stringPreferencesKey("device_id_status")
        private val OAID = stringPreferencesKey("oaid")
        private val OAID_STATUS = stringPreferencesKey("oaid_status")
        private val IMEI = stringPreferencesKey("imei")
        private val LANGUAGE = stringPreferencesKey("language")
        private val USER_TYPE = intPreferencesKey("user_type")
        private val IP_ADDRESS = stringPreferencesKey("ip_address")
        private val FK = intPreferencesKey("fk")
        private val FK_UPDATED_AT = longPreferencesKey("fk_updated_at")
        private val FK_SOURCE = stringPreferencesKey("fk_source")
        private val FK_ROLE = stringPreferencesKey("fk_role")
        private val SHOW_INTERSTITIAL = stringPreferencesKey("show_interstitial")
        private val INTERSTITIAL_INTERVAL = stringPreferencesKey("interstitial_interval")
        private val CLOSE_BUTTON_DELAY = intPreferencesKey("close_button_delay")
        private val AUTO_LOAD_ADV = stringPreferencesKey("auto_load_adv")
        private val ADV_CP_TIME = intPreferencesKey("adv_coin_time")
        private val SHOW_POSITION = stringPreferencesKey("show_position")
        private val RATE = doublePreferencesKey("rate")
        private val DH_RATE = doublePreferencesKey("dh_rate")
        private val QUESTION_FK_MAX = stringPreferencesKey("question_fk_max")
        private val WX_SHARE_STATUS = stringPreferencesKey("wx_share_status")
        private val ADV_COIN = doublePreferencesKey("adv_coin")
        private val ADV_CASH = doublePreferencesKey("adv_cash")
        private val VIP_LIST = stringPreferencesKey("vip_list")
        private val CONFIG_LIST = stringPreferencesKey("config_list")
        private val INVITE_CONFIG = stringPreferencesKey("invite_config")
        private val WITHDRAW_AMOUNT_LIST = stringPreferencesKey("withdraw_amount_list")
        private val INVITE_YQ_LIST = stringPreferencesKey("invite_yq_list")
        private val EVENT_ENABLED = stringPreferencesKey("event_enabled")
        private val APP_LIST_ENABLED = stringPreferencesKey("app_list_enabled")
        private val CAIPU_DRAW_AD_INTERVAL = intPreferencesKey("caipu_draw_ad_interval")
        private val USER_XY = stringPreferencesKey("user_xy")
        private val XSYY = stringPreferencesKey("xsyy")
        private val TEEN_TIME_LOCK = intPreferencesKey("teen_time_lock_minutes")
        private val PLACEMENT_GROUP_ITEMS = stringPreferencesKey("placement_group_items")
        private val PRIVACY_AGREED = booleanPreferencesKey("privacy_agreed")

        val WX_APP_ID = stringPreferencesKey("wx_app_id")
        val BEIAN = stringPreferencesKey("beian")
        val YY_ADV_STATUS = stringPreferencesKey("yy_adv_status")
        val MINE_FEED_AD_OPEN = stringPreferencesKey("mine_feed_ad_open")
        val AD_LOG_STATUS = stringPreferencesKey("ad_log_status")
        val MAX_AMOUNT = doublePreferencesKey("max_amount")
        val FULI_NAME = stringPreferencesKey("fuli_name")
        val KEY_BOTTOM_HOME_TAB_VISIBLE = booleanPreferencesKey("bottom_home_tab_visible")
    }

    /** The user agreement and privacy policy pages, as user/config last gave them (userxy, xsyy); "" until then. */
    fun userAgreementUrl(): String = read(USER_XY).orEmpty()
    fun privacyPolicyUrl(): String = read(XSYY).orEmpty()
}
