package com.zq.zqbao.feature.wechatgroup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import run.Screen
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain

/** The group dialog loads the group's name and QR image from the server, and the image saves to the gallery. */
@RunWith(RobolectricTestRunner::class)
class WechatGroupTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var vm: WechatGroupState? = null

    /** The dialog's ViewModel for a guest signed in on [device]. */
    private fun group(device: String): WechatGroupState {
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, graph.userDao)
        runBlocking { users.track("Pixel 8", "", "", device, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        return WechatGroupState(WechatGroupRepository(graph.api)).also { this.vm = it }
    }

    @After
    fun stop() {
        vm?.viewModelScope?.cancel()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun groupNameAndQrImageLoadFromTheServer() {
        val vm = group("dev-j35")
        awaitMain { !vm.uiState.value.loading }
        val url = vm.uiState.value.imageUrl
        assertTrue(url, url.endsWith("/files/wechat_group/qr.png"))

        val png = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertEquals("\u0089PNG", String(png, 0, 4, Charsets.ISO_8859_1))
        assertEquals("福利交流群", vm.uiState.value.title)
        assertTrue(runBlocking { SaveGroupImageTask(null, context, url).save() })
    }

    @Test
    fun theSaveControlSavesTheImageOnlyWithTheStoragePermission() {
        val vm = group("dev-j35-save")
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent { WechatGroupComposables.WechatGroupScreen({}, vm) }
        awaitMain { "保存图片" in Screen.texts() }
        val gallery = shadowOf(page.get().contentResolver)

        // From Android 10 on no permission is needed: the image goes into MediaStore at once.
        Screen.click("保存图片")
        awaitMain { gallery.insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }

        // Before it the storage permission is asked for; refused, it toasts and saves nothing.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try { Screen.click("保存图片") } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        val asked = shadowOf(page.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        page.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        drainMain()
        assertEquals("需要存储权限才能保存图片", ShadowToast.getTextOfLatestToast())
        assertEquals(1, gallery.insertStatements.size)
        page.destroy()
    }
}
