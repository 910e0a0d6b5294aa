package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.local.db.AppDatabase
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.drainMain
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel

/** The earn tab loads its tasks, signs in day after day, and claims a finished task's coins. */
@RunWith(RobolectricTestRunner::class)
class FuliViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        ServerConfig.use(null)
        server.stop()
    }

    private fun viewModel(graph: ApiGraph) = graph.fuliViewModel(context, db)

    @Test
    fun signInStreakAndAFinishedTaskPayCoins() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j17")
        val vm = viewModel(graph)
        vm.loadData()
        awaitMain { vm.uiState.value.page != null }
        assertEquals(listOf("watch_video", "read_novel"), vm.uiState.value.tasks.take(2).map { it.taskKey })

        vm.signIn()
        awaitMain { vm.uiState.value.page!!.signedToday && vm.toastMessage.value != null }
        assertEquals("签到成功，获得10金币", vm.toastMessage.value)
        val today = System.currentTimeMillis()
        server.state.clock = { today + 24 * 60 * 60 * 1000L }
        vm.refresh()
        awaitMain { !vm.uiState.value.page!!.signedToday }
        vm.signIn()
        awaitMain { vm.uiState.value.page!!.signedToday }
        assertEquals(2, vm.uiState.value.page!!.signStreak)
        assertEquals(30.0, server.state.users[userId]!!.coins, 0.0)

        val read = vm.uiState.value.tasks.single { it.taskKey == "read_novel" }
        vm.claimTask(read, null)
        assertEquals("阅读满10分钟后领取", vm.toastMessage.value)
        server.state.users[userId]!!.readMinutes = 12
        vm.refresh()
        awaitMain { vm.uiState.value.tasks.single { it.taskKey == "read_novel" }.status == 1 }
        vm.claimTask(vm.uiState.value.tasks.single { it.taskKey == "read_novel" }, null)
        awaitMain { vm.uiState.value.tasks.single { it.taskKey == "read_novel" }.status == 2 }
        assertEquals(230.0, server.state.users[userId]!!.coins, 0.0)
    }

    @Test
    fun aVideoTaskIsNotPaidWithoutAWatchedVideo() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j17b")
        val vm = viewModel(graph)
        vm.loadData()
        awaitMain { vm.uiState.value.page != null }
        vm.claimTask(vm.uiState.value.tasks.single { it.taskKey == "watch_video" }, null)
        assertEquals("当前无法拉起激励视频，请稍后重试", vm.toastMessage.value)
        val direct = runBlocking { WelfareManager(graph.api).claimTask("watch_video", null) }
        assertEquals("广告未完成验证", direct.exceptionOrNull()?.message)
        assertEquals("今日已签到", runBlocking { WelfareManager(graph.api).run { signIn(); signIn() } }.exceptionOrNull()?.message)
        assertEquals(10.0, server.state.users[userId]!!.coins, 0.0)
    }

    @Test
    fun theMoreWelfareSheetListsTheServersEntriesInOrder() {
        val graph = ApiGraph(context)
        graph.signIn(context, "dev-j17m")
        val vm = viewModel(graph)
        vm.loadMoreWelfare()
        awaitMain { vm.lastLoadTime > 0 && !vm.state.value.loading }
        assertEquals(listOf("预约得金币", "提现", "红包雨"), vm.state.value.rewards.map { it.title })
        vm.viewModelScope.cancel()
        drainMain()
    }

    @Test
    fun aScreenshotTaskPaysOnlyOnceItsReviewPassed() {
        val graph = ApiGraph(context)
        val userId = graph.signIn(context, "dev-j17s")
        val vm = viewModel(graph)
        fun submit(record: AdSessionRecord): String? {
            vm.toastMessage.value = null
            vm.submitScreenshotForReview(record)
            awaitMain { vm.toastMessage.value != null }
            return vm.toastMessage.value
        }
        assertEquals("请上传截图", submit(AdSessionRecord(taskKey = "app_review")))
        assertEquals("截图已提交，等待审核", submit(AdSessionRecord(taskKey = "app_review", imageUrl = "https://img.example/1.png")))
        val record = vm.submissionState.value!!
        assertEquals(0.0, server.state.users[userId]!!.coins, 0.0)
        server.state.reviewScreenshot(userId, record.id, passed = true, coins = 300.0)
        assertEquals("审核通过，奖励已发放", submit(record))
        assertEquals(300.0, server.state.users[userId]!!.coins, 0.0)
        vm.viewModelScope.cancel()
        drainMain()
    }
}
