/*
 * Holds the game parsed from saved state, a queue of pending reward payloads and a dedup map, and
 * delivers queued rewards to the page's JS bridge. The reward listener is registered at
 * construction and removed in onCleared. Rewards wait in pendingRewards until a flush finds the
 * page resumed and webBridge set. Callers must assign webBridge and call setPageResumed(true)
 * before anything is delivered, and a resume drains everything queued while paused.
 */
package com.zq.zqbao.feature.game

import ad.callback.UiHelper
import ad.callback2.JsCallHelper
import config.AdConfig
import ad.interstitial.GameAdManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zq.zqbao.data.remote.model.Game
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 游戏广告的 WebSocket 奖励监听与待处理奖励队列管理。
 * 监听 ad_reward/game_reward 推送，校验 flowType 与 gameId，缓存并延后分发到 H5 回调。
 */
class GameRewardViewModel(
    savedStateHandle: SavedStateHandle,
    val prefs: AdConfig,
    val adManager: GameAdManager,
    private val socketHelper: SocketHelper,
    private val appContext: Context
) : ViewModel() {

    /**
     * A missing, empty or unparsable gameJson yields null, which the listener treats as game id 0
     * and flow type 130.
     */
    val game: Game? = try {
        savedStateHandle.get<String>("gameJson")
            ?.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, Game::class.java) }
    } catch (e: Exception) {
        null
    }

    val pendingRewards = ArrayDeque<JSONObject>()
    /**
     * This map is access-ordered, from dedup key to the time it was first seen, and the listener
     * mutates it only while holding the view model's monitor.
     */
    val dedupCache = LinkedHashMap<String, Long>(64, 0.75f, true)

    var webBridge: JsCallHelper? = null
    private var pageResumed = false
    /**
     * Set while a flush coroutine is pending, so repeated requests within the delay collapse into
     * a single pass.
     */
    var flushScheduled = false

    private val messageListener = GameRewardListener(this)

    init {
        socketHelper.addMessageListener(messageListener)
    }

    fun flushPendingRewards(reason: String) {
        if (flushScheduled) return
        flushScheduled = true
        viewModelScope.launch(Dispatchers.Main) {
            // The 350 ms delay batches rewards that arrive close together; the flag is cleared
            // afterwards so later requests schedule a new pass.
            delay(350)
            flushScheduled = false
            val bridge = webBridge
            // While the page is paused or no bridge is set, rewards stay queued until a later
            // resume or reward push triggers another flush.
            if (!pageResumed || bridge == null) {
                ("延后游戏奖励回调到H5: reason=" + reason
                    + ", pageResumed=" + pageResumed
                    + ", hasHelper=" + (bridge != null)
                    + ", pending=" + pendingRewards.size).d
                return@launch
            }
            // Each payload is taken off the queue and then sent, in order, to both events, the
            // optional named callback and both global JS functions.
            while (pendingRewards.isNotEmpty()) {
                val payload = pendingRewards.removeFirst()
                val rewardPairId = payload.optString("rewardPairId", "")
                ("分发游戏广告奖励到H5: reason=" + reason
                    + ", rewardPairId=" + rewardPairId
                    + ", payload=" + payload).d
                UiHelper.show(appContext, 0, "解锁成功")
                bridge.sendGameEvent("gameRewardUnlocked", payload)
                bridge.sendGameEvent("gameRewardAdResult", payload)
                // rewardPairId 为合法的 JS 函数名时直接回调
                if (Pattern.compile("^[A-Za-z_\$][A-Za-z0-9_\$]*(\\.[A-Za-z_\$][A-Za-z0-9_\$]*)*\$")
                        .matcher(rewardPairId).matches()
                ) {
                    bridge.invokeCallback(rewardPairId, payload.toString())
                }
                JsCallHelper.callJsFunction(bridge, "onGameRewardUnlocked", payload.toString())
                JsCallHelper.callJsFunction(bridge, "onGameReward", payload.toString())
            }
        }
    }

    fun setPageResumed(resumed: Boolean) {
        pageResumed = resumed
        ("游戏WebView生命周期变化: resumed=" + resumed
            + ", pendingRewards=" + pendingRewards.size).d
        if (resumed) {
            flushPendingRewards("page_resume")
        }
    }

    /**
     * After this, pushes no longer reach this instance, and any rewards still queued are discarded
     * undelivered.
     */
    override fun onCleared() {
        socketHelper.removeMessageListener(messageListener)
        webBridge = null
        pendingRewards.clear()
        super.onCleared()
    }

    companion object {
        // 按 rewardPairId、transId、sessionId、taskKey 的优先级生成去重键
        fun dedupKey(
            payload: Map<*, *>,
            taskKey: String,
            rewardPairId: String
        ): String {
            val transId = payload["adTransId"]?.toString()
                ?: payload["transId"]?.toString()
                ?: payload["trans_id"]?.toString()
                ?: ""
            val sessionId = payload["adSessionId"]?.toString()
                ?: payload["adSesssionId"]?.toString()
                ?: payload["ad_sesssion_id"]?.toString()
                ?: ""
            // A payload with a blank pair id but transId "t1" gives "trans:t1"; with no ids at all
            // the key is empty and the listener skips dedup.
            return when {
                rewardPairId.isNotBlank() -> "pair:$rewardPairId"
                transId.isNotBlank() -> "trans:$transId"
                sessionId.isNotBlank() -> "session:$sessionId"
                taskKey.isNotBlank() -> "task:$taskKey"
                else -> ""
            }
        }
    }
}
