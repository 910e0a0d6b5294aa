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

/** A withdrawal shows in the withdraw records, and its status sync clears the pending mark only when the server answers. */
@RunWith(RobolectricTestRunner::class)
class WithdrawRecordsTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val graph = ApiGraph(context)

    @After
    fun stop() {
        db.close()
        ServerConfig.use(null)
        server.stop()
    }

    private fun fuli() = graph.fuliViewModel(context, db)

    private fun withdrawFive(): Long {
        val userId = graph.signIn(context, "dev-j20r")
        server.state.earn(userId, 10_000.0, 6.0, "walker")
        runBlocking { WelfareManager(graph.api).memberWithdraw(5.0, 1).getOrThrow() }
        return userId
    }

    @Test
    fun aWithdrawalIsListedAndItsStatusSyncs() {
        withdrawFive()
        val vm = fuli()
        vm.refreshWithdrawRecords(true)
        awaitMain { vm.withdrawRecords.value.isNotEmpty() }
        val record = vm.withdrawRecords.value.single()
        assertEquals(4.5, record.amount, 1e-9)
        assertEquals(1, record.status)

        vm.syncWithdraw(record.id)
        awaitMain { vm.pendingSyncWithdraw == null }
        assertEquals("提现已到账", vm.toastMessage.value)

        vm.toastMessage.value = null
        vm.syncWithdraw(record.id + 1000)
        awaitMain { vm.toastMessage.value != null }
        assertEquals("提现状态同步中，请稍后刷新提现记录", vm.toastMessage.value)
        assertEquals(record.id + 1000, vm.pendingSyncWithdraw)
    }
}
