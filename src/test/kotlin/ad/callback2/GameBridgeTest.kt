package ad.callback2

import ad.interstitial.GameAdManager
import android.app.Activity
import android.os.Looper
import android.view.View
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.Game
import com.zq.zqbao.feature.game.GameHost
import com.zq.zqbao.feature.game.GameRewardViewModel
import com.zq.zqbao.data.remote.websocket.WsMessage
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import server.await
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import server.ApiGraph
import server.ApiServer

/** A game page calls GameBridge; its data is kept, its rewarded ad is answered through JsCallHelper, and a reward pushed over the websocket reaches it once. */
@RunWith(RobolectricTestRunner::class)
class GameBridgeTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val graph = ApiGraph(activity)
    private val manager = GromoreAdManager(activity, graph.store, graph.api, graph.socket, AdConfigStore(), RewardedAdPromptHandler(graph.api, graph.socket))
    private val repository = AdConfigRepository(graph.api, graph.store, AdConfigStore())
    private val games = GameAdManager(manager, repository, taku.TakuAdHelper(manager, repository), RewardedAdPromptHandler(graph.api, graph.socket))
    private val scripts = mutableListOf<String>()
    private var token = ""

    @After
    fun stop() {
        games.scope.cancel()
        ServerConfig.use(null)
        server.stop()
    }

    private fun bridge(game: Game): Pair<GameBridge, GameHost> {
        runBlocking {
            graph.store.saveDeviceId("dev-game")
            token = graph.api.trackUser(TrackRequest(deviceId = "dev-game", channel = "test", platform = 1)).data!!.accessToken!!
            graph.store.saveAccessToken(token)
        }
        val host = GameHost(activity, game, graph.store, games, {}, {}, {}, {}, {}, {})
        activity.setContentView(host)
        games.activity = activity
        return GameBridge(activity, host, game, graph.store, games, host.jsCallHelper, {}, {}, {}) to host
    }

    /** Runs the main looper one task at a time (its clock moving on while it is empty), keeping every script the page got. */
    private fun pump(host: GameHost, millis: Long, until: () -> Boolean = { false }) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            if (!looper.isIdle) looper.runOneTask() else { Thread.sleep(10); if (looper.isIdle) ShadowSystemClock.advanceBy(Duration.ofMillis(50)) }
            shadowOf(host).lastLoadedUrl?.takeIf { it.startsWith("javascript:") && scripts.lastOrNull() != it }?.let { scripts += it }
        }
    }

    @Test
    fun pageDataIsKeptAndARewardedAdIsAnsweredThroughTheCallback() {
        val game = Game(id = 7, adSceneId = "game_rewarded", flowType = 3, isAdEnabled = true, name = "消消乐", url = "${server.url}/files/games/1/index.html")
        val (bridge, host) = bridge(game)
        bridge.saveData("level", "3")
        assertEquals("3", bridge.getData("level"))
        bridge.removeData("level")
        assertEquals("", bridge.getData("level"))

        manager.initSdk("5001234")
        bridge.requestRewardAdV2("""{"requestId":"r1","itemId":"revive","callback":"onReward"}""")
        val close = ArrayList<View>()
        pump(host, 20_000) {
            activity.window.decorView.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            close.isNotEmpty()
        }
        pump(host, 4_000) { manager.pendingRewardToken != null && server.state.adSessions.values.any { manager.pendingRewardToken in it.transIds } }
        close.first().performClick()
        pump(host, 5_000) { scripts.any { it.contains("onReward(") } }

        val answer = scripts.single { it.contains("onReward(") }
        assertTrue(answer, answer.contains("\"success\":true") && answer.contains("\"requestId\":\"r1\"") && answer.contains("\"itemId\":\"revive\""))
        assertEquals(100.0, server.state.users.values.single().coins, 0.0)
    }

    @Test
    fun aGameWithoutAdsAnswersTheRequestWithTheReason() {
        val (bridge, host) = bridge(Game(id = 8, flowType = 3, isAdEnabled = false, name = "无广告", url = "about:blank"))
        bridge.requestRewardAdV2("""{"requestId":"r2","itemId":"hint","callback":"onReward"}""")
        pump(host, 3_000) { scripts.any { it.contains("gameRewardAdResult") } }
        val answer = scripts.single { it.contains("onReward(") }
        assertTrue(answer, answer.contains("\"success\":false") && answer.contains("游戏广告未开启"))
    }

    @Test
    fun aRewardPushedOverTheWebsocketReachesThePageOnce() {
        val game = Game(id = 7, flowType = 130, isAdEnabled = true, name = "消消乐", url = "about:blank")
        val (_, host) = bridge(game)
        val rewards = GameRewardViewModel(SavedStateHandle(mapOf("gameJson" to Gson().toJson(game))), graph.store, games, graph.socket, activity)
        rewards.webBridge = host.jsCallHelper
        rewards.setPageResumed(true)
        graph.socket.connect(token, "1.0.0")
        await { server.openSockets().size == 1 }
        val reward = WsMessage("message", mapOf("event" to "ad_reward", "flowType" to 130, "rewardTaskKey" to "game_7_revive", "rewardPairId" to "onUnlock"))
        val user = server.state.users.values.single().id
        server.push(user, reward)
        server.push(user, reward)
        server.push(user, WsMessage("message", mapOf("event" to "ad_reward", "flowType" to 3, "rewardPairId" to "onOther")))
        pump(host, 3_000) { scripts.any { it.contains("onUnlock(") } }
        pump(host, 1_000)
        assertEquals(1, scripts.count { it.contains("onUnlock(") })
        assertTrue(scripts.none { it.contains("onOther") })
        rewards.viewModelScope.cancel()
        graph.socket.disconnect()
    }
}
