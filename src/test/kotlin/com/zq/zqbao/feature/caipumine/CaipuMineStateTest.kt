package com.zq.zqbao.feature.caipumine

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import com.zq.zqbao.data.local.db.AppDatabase
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import music.BgMusicManager
import network.ServerConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventQueue
import tracking.EventTracker
import tracking.UserEvent

/** The mine tab shows the user and their VIP levels, records menu clicks, re-registers a guest and opens the agreement and policy pages. */
@RunWith(RobolectricTestRunner::class)
class CaipuMineStateTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val db = AppDatabase.create(context)
    private val sent = mutableListOf<UserEvent>()
    private val queue = EventQueue({ batch -> sent += batch; true }, CoroutineScope(Dispatchers.Unconfined), 1, 60_000L)

    @After
    fun stop() {
        db.close()
        ServerConfig.use(null)
        runCatching { server.stop() }
    }

    private fun mine(users: UserRepository): CaipuMineState {
        val store = AdConfigStore()
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, RewardedAdPromptHandler(graph.api, graph.socket))
        return CaipuMineState(db.userDao(), graph.store, users, BgMusicManager(context), AdConfigRepository(graph.api, graph.store, store), ads, EventTracker(queue))
    }

    @Test
    fun userVipMenuAndGuestReRegistration() {
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        val session = runBlocking { users.track("Pixel 8", "", "", "dev-j30", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        val vm = mine(users)
        awaitMain { vm.cachedUser.value?.user?.uid == session.user.uid && !vm.loading.value }
        assertTrue(vm.vipList.value.isNotEmpty())
        assertEquals(vm.appRate.value < 1.0, vm.showBottomTab.value)

        // A menu click records its own event and the generic one.
        vm.onMenuClick("意见反馈")
        assertEquals(listOf(3004, 3008), sent.map { it.eventId })
        assertEquals("3008: action=menu_click,title=意见反馈", sent[1].content)

        val oldToken = graph.store.getToken()
        runBlocking { vm.reRegisterGuest(context) }
        assertEquals("账户已注销，已为您创建新的游客账号", vm.message.value)
        assertNotEquals(oldToken, graph.store.getToken())
        assertEquals(0, graph.store.getFk())
    }

    @Test
    fun theDeviceAccountShowsUntilTheServerAnswersAndAFailedLoadSaysWhy() {
        // The server is unreachable: the account kept on the device is shown, and the load says why it failed.
        runBlocking { db.userDao().insertUser(UserEntity(7L, "U7", "guest_7", "游客7", null, "ABC")) }
        server.stop()
        val vm = mine(UserRepository(context, graph.api, graph.store, graph.userDao))
        awaitMain { !vm.loading.value && vm.message.value != null }
        assertEquals("U7", vm.cachedUser.value!!.user.uid)

        // A timeout from an older load is dropped; the current generation's resets the feed-ad state.
        vm.invalidateLoad()
        val token = vm.splash.value.showToken
        vm.onSplashTimeout(token - 1)
        assertEquals(token, vm.splash.value.showToken)
    }

    @Test
    fun thePolicyLinksOpenThePagesUserConfigNames() {
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        runBlocking {
            users.track("Pixel 8", "", "", "dev-j30-policy", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) }
            users.fetchAppInitConfig().getOrThrow()
        }
        val opened = mutableListOf<Pair<Any?, Any?>>()
        val page = PrefsStateViewModel(graph.store)
        AgreementClickAction({ title: Any?, url: Any? -> opened += title to url }, page, 0).invoke()
        AgreementClickAction({ title: Any?, url: Any? -> opened += title to url }, page, 1).invoke()
        assertEquals(listOf("隐私政策", "用户协议"), opened.map { it.first })
        // Each link is the page the server serves under that title.
        opened.forEach { (title, url) ->
            val body = OkHttpClient().newCall(Request.Builder().url(url as String).build()).execute().use { it.body!!.string() }
            assertTrue(body.contains("<title>$title</title>"))
        }
    }
}
