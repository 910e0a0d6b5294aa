package app.ads2

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.feature.fuli.signIn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiGraph
import server.ApiServer
import server.await
import java.time.Duration

/** A rewarded ad asked for through the app's ad layer loads from the SDK stand-in, shows, verifies, and the server credits it. */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun rewardedAdFromThePlacementReachesTheServerWithItsTransId() {
        val graph = ApiGraph(context)
        runBlocking {
            graph.store.saveDeviceId("dev-ad")
            graph.store.saveAccessToken(graph.api.trackUser(TrackRequest(deviceId = "dev-ad", channel = "test", platform = 1)).data!!.accessToken)
        }
        val store = AdConfigStore()
        val manager = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, RewardedAdPromptHandler(graph.api, graph.socket))
        val repository = AdConfigRepository(graph.api, graph.store, store)
        manager.initSdk("5001234")
        idle(300)

        val placement = runBlocking { repository.launchAdWork(AdType.REWARDED, "task_sign", false, 3, "task_sign", null) }!!
        val codeId = placement.placements!!.first().placementId!!
        assertEquals(server.state.placements["rewarded"], codeId)
        manager.markRewardPending(3, codeId, "task_sign", "pair-1", "task_sign")
        var loaded = false
        manager.loadRewardAd(codeId, 0, object : AdCallback {
            override fun onSuccess() { loaded = true }
            override fun onFail(code: Int, msg: String) = Unit
            override fun onComplete() = Unit
        })
        idle(500)
        assertTrue(loaded)
        assertTrue(manager.isAdReady(AdType.REWARDED, codeId))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var rewarded = false
        var failed = false
        manager.showRewardAd(activity, { rewarded = true }, { failed = true })
        idle(3_000)
        val transId = manager.pendingRewardToken!!
        await { server.state.adSessions.values.any { transId in it.transIds } }
        val close = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close.single().performClick()
        idle(500)

        assertTrue(rewarded)
        assertTrue(!failed)
        val user = server.state.users.values.single()
        val session = server.state.adSessions.values.single { transId in it.transIds }
        assertEquals(user.id, session.userId)
        assertEquals(100.0, session.coin, 0.0)
        assertEquals(100.0, user.coins, 0.0)
    }

    /** A failed rewarded load prompts the user with the server's prompt, and not while the server turns the prompt off. */
    @Test
    fun aLoadFailurePromptsOnlyWhileTheServersPromptIsEnabled() {
        val graph = ApiGraph(context)
        graph.signIn(context, "dev-prompt")
        val handler = RewardedAdPromptHandler(graph.api, graph.socket)
        fun promptAfterFailure(): RewardedAdLoadFailPromptEvent? = runBlocking {
            val subscribed = CompletableDeferred<Unit>()
            val event = async(Dispatchers.IO) {
                withTimeoutOrNull(3_000) { handler.promptEvents.onSubscription { subscribed.complete(Unit) }.first() }
            }
            subscribed.await()
            handler.handleLoadFailure("gromore_load_fail")
            event.await()
        }

        assertEquals(server.state.failPrompt.message, promptAfterFailure()?.message)
        server.state.failPrompt = server.state.failPrompt.copy(enabled = false)
        assertNull(promptAfterFailure())
    }
}
