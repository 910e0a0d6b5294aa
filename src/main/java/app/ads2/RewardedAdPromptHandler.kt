/*
 * Decides when a rewarded-ad failure should show a prompt and supplies its text. Config comes from
 * a socket push that fills cachedPrompt, else from the API, else from a fallback.
 * handleLoadFailure filters the reason, then fetches the config in a background coroutine. If the
 * config is enabled, it emits an event on promptEvents. The handler registers as a socket listener
 * as soon as it is built.
 */
package app.ads2

import android.util.Log
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.RewardedAdLoadFailPrompt
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardedAdPromptHandler(
    val apiService: ApiService,
    socketHelper: SocketHelper
) : SocketHelper.MessageListener {

    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed launch from cancelling later prompts.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * With no replay, an event emitted while nobody collects is lost; tryEmit also drops it when a
     * slow collector leaves the single buffer slot full.
     */
    internal val events = MutableSharedFlow<RewardedAdLoadFailPromptEvent>(extraBufferCapacity = 1)

    @Volatile
    internal var cachedPrompt: RewardedAdLoadFailPrompt? = null

    val promptEvents: SharedFlow<RewardedAdLoadFailPromptEvent> = events.asSharedFlow()

    init {
        socketHelper.addMessageListener(this)
    }

    suspend fun fetchPrompt(): RewardedAdLoadFailPrompt {
        // A pushed config wins and no request is made; the server reply below is returned without
        // being normalized or cached.
        cachedPrompt?.let { return it.normalized() }

        // A failed call and a null data field both become null and lead to the fallback.
        val serverPrompt = withContext(Dispatchers.IO) {
            runCatching { apiService.getRewardedAdLoadFailPrompt().data }
                .onFailure { throwable ->
                    Log.w("AdManager", "Failed to fetch rewarded-ad load-fail prompt config", throwable)
                }
                .getOrNull()
        }

        return serverPrompt ?: RewardedAdLoadFailPrompt.fallback()
    }

    fun handleLoadFailure(reason: String) {
        // Preload checks run first, so "auto_load_fail" is ignored even though it contains
        // "load_fail".
        if (isPreloadReason(reason)) {
            Log.d("AdManager", "忽略无需提示的激励广告失败事件: reason=$reason")
            return
        }
        // Matching is by substring after trim and lowercase, so "Show_Fail: 3" becomes "show_fail:
        // 3" and prompts.
        val normalized = reason.trim().lowercase()
        val shouldPrompt = listOf(
            "empty_code_id",
            "load_fail",
            "show_fail",
            "not_loaded",
            "video_error"
        ).any { normalized.contains(it) }
        if (!shouldPrompt) {
            Log.d("AdManager", "忽略非加载失败的激励广告提示: reason=$reason")
            return
        }

        scope.launch {
            val prompt = fetchPrompt()
            Log.d("AdManager", "Trigger rewarded-ad failure prompt, reason=$reason, enabled=${prompt.enabled}")
            if (!prompt.enabled) return@launch
            events.tryEmit(
                RewardedAdLoadFailPromptEvent(
                    displayType = prompt.displayType,
                    message = prompt.message,
                    buttonText = prompt.buttonText
                )
            )
        }
    }

    override fun onMessage(message: WsMessage) {
        // The type must be exactly "notification"; the event name is compared ignoring case.
        val type = message.type ?: return
        if (type != "notification") return

        val body = message.data as? Map<*, *> ?: return
        val event = body["event"]?.toString().orEmpty()
        if (!event.equals("rewarded_ad_load_fail_prompt_config", ignoreCase = true)) return

        // A string that fails to parse, or any other type, leaves the cache unchanged.
        when (val config = body["config"]) {
            is RewardedAdLoadFailPrompt -> cachedPrompt = config.normalized()
            is Map<*, *> -> {
                val parsed = parsePromptMap(config)
                if (parsed != null) {
                    cachedPrompt = parsed.normalized()
                }
            }
            is String -> {
                val parsed = runCatching {
                    gson.fromJson(config, RewardedAdLoadFailPrompt::class.java)
                }.getOrNull()
                if (parsed != null) {
                    cachedPrompt = parsed.normalized()
                }
            }
            else -> Unit
        }
    }

    private fun parsePromptMap(map: Map<*, *>): RewardedAdLoadFailPrompt? {
        // A missing value counts as true. Numbers are truncated, so 0.5 gives false. A string is
        // false only for 0, false, off, n or no, so "yes" or "" enables the prompt.
        val enabled = when (val raw = map["enabled"]) {
            is Boolean -> raw
            is Number -> raw.toInt() != 0
            is String -> raw.trim().lowercase() !in setOf("0", "false", "off", "n", "no")
            else -> true
        }
        // camelCase keys are tried before snake_case keys. The version keeps a number's whole
        // part, parses "12" to 12, and is 0 for something like "v2".
        return RewardedAdLoadFailPrompt(
            enabled = enabled,
            displayType = (map["displayType"] ?: map["display_type"])?.toString() ?: "dialog",
            message = map["message"]?.toString() ?: "",
            buttonText = (map["buttonText"] ?: map["button_text"] ?: map["confirmText"] ?: map["confirm_text"])
                ?.toString()
                ?: "确定",
            version = when (val raw = map["version"]) {
                is Number -> raw.toLong()
                else -> raw?.toString()?.toLongOrNull() ?: 0L
            },
            updatedAt = (map["updatedAt"] ?: map["updated_at"])?.toString().orEmpty()
        )
    }

    companion object {
        /**
         * A reason containing any of these substrings, after trim and lowercase, counts as a
         * preload and never prompts; only the reload form also accepts a hyphen.
         */
        fun isPreloadReason(reason: String): Boolean {
            val normalized = reason.trim().lowercase()
            return normalized.contains("preload") ||
                normalized.contains("pre_load") ||
                normalized.contains("autoload") ||
                normalized.contains("auto_load") ||
                normalized.contains("auto-reload") ||
                normalized.contains("auto_reload")
        }
    }
}
