package com.zq.zqbao.feature.splash

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import app.init.UserRepository
import config.AppInfo
import device.DeviceInfoRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.await
import server.awaitMain
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import server.drainMain
import tracking.EventTracker

/**
 * The splash gets a guest token, config and placements, shows the launch ad unless in review mode, then goes to main;
 * a config that does not answer within 12 s fails over to main.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = ApiGraph(app)
    private val store = AdConfigStore()
    private val ads = GromoreAdManager(app, graph.store, graph.api, graph.socket, store, RewardedAdPromptHandler(graph.api, graph.socket))
    private val vm = SplashViewModel(app, graph.store, UserRepository(app, graph.api, graph.store, graph.userDao), DeviceInfoRepository(app, graph.api),
        EventTracker(), AdConfigRepository(graph.api, graph.store, store), ads)

    @After
    fun stop() {
        vm.viewModelScope.cancel()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun start(): MutableList<SplashUiState> {
        ads.initSdk("5001121")
        vm.activityRef = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        val seen = mutableListOf<SplashUiState>()
        vm.viewModelScope.launch { vm.uiState.collect { seen += it } }
        vm.viewModelScope.launch { vm.doInit() }
        return seen
    }

    @Test
    fun guestTokenConfigAndPlacementThenLaunchAdThenMain() {
        val seen = start()
        // The stand-in ads answer and close on the main looper's clock, so the wait lets it run on.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); vm.uiState.value == SplashUiState.NavigateToMain }
        val token = graph.store.getAccessToken()
        assertNotNull(token)
        val user = server.state.users.values.single()
        assertTrue(user.deviceInfo.isNotEmpty())
        assertEquals(0, graph.store.getFk())
        assertTrue(SplashUiState.Ready in seen)
        assertNotNull(ads.codeIdByType[AdType2.SPLASH])
        assertEquals(1f, vm.progress.value)
    }

    @Test
    fun splashPreloadsTheReaderBannerAndChapterDrawAdUnderTheirFlows() {
        start()
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            vm.uiState.value == SplashUiState.NavigateToMain && ads.bannerAd != null && ads.drawFeedAd != null
        }
        val bannerCode = server.state.placements.getValue("banner")
        assertEquals(72, store.find("banner", bannerCode)?.flowType)
        assertEquals("novel_reader_banner", store.find("banner", bannerCode)?.adPosition)
        assertEquals(74, store.find("draw", server.state.placements.getValue("draw"))?.flowType)
    }

    @Test
    fun configNotAnsweredWithin12sGoesOnToMain() {
        server.held += "app/ad/placement"
        start()
        awaitMain { vm.status == SplashStatus.Checking }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertNotEquals(SplashUiState.NavigateToMain, vm.uiState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(SplashUiState.NavigateToMain, vm.uiState.value)
    }

    @Test
    fun reviewModeHidesTheLaunchAd() {
        server.state.reviewChannels += AppInfo.CHANNEL
        val seen = start()
        awaitMain { vm.uiState.value == SplashUiState.NavigateToMain }
        assertEquals(1, graph.store.getFk())
        assertFalse(SplashUiState.Ready in seen)
        assertNull(ads.codeIdByType[AdType2.SPLASH])
        assertNull(ads.bannerAd)
        assertNull(ads.drawFeedAd)
    }
}
