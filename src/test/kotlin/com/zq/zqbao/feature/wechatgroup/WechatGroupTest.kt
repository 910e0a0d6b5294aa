package com.zq.zqbao.feature.wechatgroup

import android.content.Context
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
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain

/** J35: the group dialog loads the group's name and QR image from the server, and the image saves to the gallery. */
@RunWith(RobolectricTestRunner::class)
class WechatGroupTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private var vm: WechatGroupState? = null

    @After
    fun stop() {
        vm?.viewModelScope?.cancel()
        drainMain()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun groupNameAndQrImageLoadFromTheServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store)
        runBlocking { users.track("Pixel 8", "", "", "dev-j35", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        val vm = WechatGroupState(WechatGroupRepository(graph.api)).also { this.vm = it }
        awaitMain { !vm.uiState.value.loading }
        val url = vm.uiState.value.imageUrl
        assertTrue(url, url.endsWith("/files/wechat_group/qr.png"))

        val png = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertEquals("\u0089PNG", String(png, 0, 4, Charsets.ISO_8859_1))
        assertEquals("福利交流群", vm.uiState.value.title)
        assertTrue(runBlocking { SaveGroupImageTask(null, context, url).save() })
    }
}
