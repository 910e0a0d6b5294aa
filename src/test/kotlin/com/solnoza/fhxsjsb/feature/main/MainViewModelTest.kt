package com.solnoza.fhxsjsb.feature.main

import ad.callback.parseWidgetTarget
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.init.UserRepository
import com.zq.zqbao.data.remote.model.AdPlacementGroupItem
import download.DownloadStatus
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import maindata.MainDataSource
import mainservice.MainService
import network.ServerConfig
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain
import tracking.EventTracker

/** Privacy gate, version check and upgrade, the main tabs. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val users = UserRepository(context, graph.api, graph.store, graph.userDao)
    private val vms = mutableListOf<MainViewModel>()

    @After
    fun stop() {
        vms.forEach { it.viewModelScope.cancel() }
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    private fun mainViewModel(device: String): MainViewModel {
        runBlocking { users.track("Pixel 8", "", "", device, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        return MainViewModel(MainDataSource(graph.store), MainService(graph.api), users, graph.store, OkHttpClient(), EventTracker())
            .also { vms += it }
    }

    @Test
    fun privacyRefusedKeepsPreloadAndStepsLockedAgreementUnlocksThem() {
        val vm = mainViewModel("dev-j02")
        val ads = AdConfigRepository(graph.api, graph.store, AdConfigStore())
        val app = shadowOf(context as Application)
        graph.store.privacyAgreed = false
        assertFalse(runBlocking { ads.launchPreloadIfPrivacyAgreed() })
        runBlocking { vm.initSteps.handle() }
        assertTrue(server.state.requestLog.none { it.route == "app/ad/placement" })
        assertTrue(app.broadcastIntents.isEmpty())

        graph.store.privacyAgreed = true
        assertTrue(runBlocking { ads.launchPreloadIfPrivacyAgreed() })
        runBlocking { vm.initSteps.handle() }
        assertTrue(server.state.requestLog.any { it.route == "app/ad/placement" && it.code == 200 })
        assertEquals("com.zq.zqbao.walker.action.RESTART_STEP_TRACKING", app.broadcastIntents.single().action)
    }

    @Test
    fun optionalUpgradeIsOfferedDismissedAndDownloaded() {
        server.state.versions.publish("1.1.0", "修复问题", force = false)
        val vm = mainViewModel("dev-j07")
        runBlocking { vm.checkVersion(context) }
        assertTrue(vm.showUpgradeDialog.value)
        val info = vm.versionInfo.value!!
        assertEquals("1.1.0", info.latestVersion)
        assertFalse(info.forceUpdate)

        vm.startUpgrade(context)
        awaitMain { vm.downloadState.value is DownloadStatus.Completed }
        assertEquals(64 * 1024L, (vm.downloadState.value as DownloadStatus.Completed).file.length())
        vm.dismissUpgradeDialog()
        assertFalse(vm.showUpgradeDialog.value)
    }

    @Test
    fun forcedReleaseCannotBeDismissedAndLatestVersionHasNoDialog() {
        server.state.versions.publish("1.0.0", "", force = false)
        val current = mainViewModel("dev-j07-latest")
        runBlocking { current.checkVersion(context) }
        assertFalse(current.showUpgradeDialog.value)

        server.state.versions.publish("1.0.5", "必须更新", force = true)
        server.state.versions.publish("1.1.0", "新功能", force = false)
        val vm = mainViewModel("dev-j07-force")
        runBlocking { vm.checkVersion(context) }
        assertEquals("1.1.0", vm.versionInfo.value!!.latestVersion)
        assertTrue(vm.versionInfo.value!!.forceUpdate)
        vm.dismissUpgradeDialog()
        assertTrue(vm.showUpgradeDialog.value)
    }

    @Test
    fun homeTabShowsOnlyWhenNovelHomeEnabledAndHiddenTabsAreRefused() {
        val vm = mainViewModel("dev-j09")
        awaitMain { true }
        assertEquals(1, vm.currentTab.value)
        vm.switchTab(0)
        assertEquals(1, vm.currentTab.value)
        assertNull(vm.pageIdForTab(0))

        vm.switchTab(2)
        assertEquals(2, vm.currentTab.value)
        assertEquals(1, vm.earnTabState.value)
        vm.onFuliPageClosed()
        assertEquals(2, vm.earnTabState.value)

        runBlocking { graph.store.saveShowBottomTab(true) }
        awaitMain { vm.novelHomeEnabled.value }
        vm.switchTab(0)
        assertEquals(0, vm.currentTab.value)
        assertEquals(0, vm.pageIdForTab(0))

        runBlocking { graph.store.saveBottomTabVisibility(listOf(AdPlacementGroupItem(3, "我的", false))) }
        awaitMain { vm.tabVisibility.value[3] == false }
        vm.switchTab(3)
        assertEquals(0, vm.currentTab.value)
        vm.onTabChanged(0, false)
        assertEquals(1, vm.currentTab.value)
    }

    @Test
    fun widgetLaunchTargetPrefersExtrasOverTheLinkAndIgnoresAnEmptyOne() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://widget?targetType=Route&target=walker&vendor=MI&scene=desk"))
            .putExtra("desktop_widget_target_value", " fuli ")
        val target = parseWidgetTarget(intent)!!
        assertEquals(listOf("route", "fuli", "mi", "desk"), listOf(target.type, target.value, target.vendor, target.scene))
        assertNull(parseWidgetTarget(Intent(Intent.ACTION_MAIN)))
    }
}
