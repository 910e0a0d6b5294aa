package com.zq.zqbao.feature.vip

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import com.zq.zqbao.data.local.db.AppDatabase
import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.runBlocking
import com.zq.zqbao.feature.fuli.signIn
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventTracker

/** The VIP level page shows the level table and the user's level from the coins earned. */
@RunWith(RobolectricTestRunner::class)
class VipViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun levelsAndTheUsersStandingFollowTheCoinsEarned() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j21")
        server.state.earn(userId, 12_000.0, 0.0, "walker")
        val vm = VipViewModel(db.userDao(), graph.store, graph.api, UserRepository(context, graph.api, graph.store, graph.userDao), EventTracker())

        vm.load()
        awaitMain { !vm.uiState.value.loading }
        val state = vm.uiState.value
        assertEquals(listOf("普通会员", "白银会员", "黄金会员"), state.levels.map { it.name })
        assertEquals(1, state.info!!.level)
        assertEquals(100_000.0, state.info!!.nextLevelCoins!!, 0.0)
        assertEquals(2_000f / 90_000f, state.progress, 1e-6f)
        assertTrue(graph.store.getCachedVipListJson()!!.contains("黄金会员"))

        server.state.earn(userId, 100_000.0, 0.0, "walker")
        vm.load()
        awaitMain { !vm.uiState.value.loading }
        assertEquals("黄金会员", vm.uiState.value.info!!.name)
        assertNull(vm.uiState.value.info!!.nextLevelCoins)
        assertEquals(1f, vm.uiState.value.progress, 0f)
    }

    @Test
    fun contactServiceOpensTheChatAsTheStoredUserFromVipLevel() {
        val graph = ApiGraph(context)
        runBlocking { db.userDao().insertUser(UserEntity(9, "U9", "13800000009", "小红", null, null)) }
        val vm = VipViewModel(db.userDao(), graph.store, graph.api, UserRepository(context, graph.api, graph.store, graph.userDao), EventTracker())

        vm.contactService(context)
        val app = context as Application
        var intent: android.content.Intent? = null
        awaitMain { intent = shadowOf(app).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val info = intent!!.getSerializableExtra(com.meiqia.meiqiasdk.util.MQIntentBuilder.CLIENT_INFO) as Map<String, String>
        assertEquals("vip_level", info["source"])
        assertEquals("U9", info["uid"])
    }
}
