package com.zq.zqbao.feature.vitality

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.init.UserRepository
import com.zq.zqbao.data.local.db.AppDatabase
import com.zq.zqbao.feature.question.QuestionRepository
import kotlinx.coroutines.runBlocking
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import tracking.EventTracker

/** The vitality page counts what the user did today, and reads only for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VitalityParamsTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.create(context)

    @After
    fun stop() {
        db.close()
        ServerConfig.use(null)
        server.stop()
    }

    @Test
    fun todaysAnswersShowAsVitalityOnceSignedIn() {
        val graph = ApiGraph(context)
        val users = UserRepository(context, graph.api, graph.store, db.userDao())
        val vm = VitalityParams(db.userDao(), graph.api, EventTracker())

        // No user signed in yet: nothing is read.
        runBlocking { vm.refresh(true) }
        assertEquals("请先登录", vm.error.value)
        assertNull(vm.page.value)

        // The guest sign-in, as the start runs it, keeps its user in the user table.
        runBlocking { users.track("Pixel 8", "", "", "dev-j28", "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }
        awaitMain { vm.isEnabled.value }
        val quiz = QuestionRepository(graph.api)
        val first = runBlocking { quiz.fetchQuestions().getOrThrow() }.questions.take(2)
        first.forEach { q -> runBlocking { quiz.submitAnswer(q.id, server.state.quiz.bank.first { it.id == q.id }.answer).getOrThrow() } }

        runBlocking { vm.refresh(false) }
        assertNull(vm.error.value)
        val page = vm.page.value!!
        assertEquals(4, page.items.first { it.key == "question" }.points)
        assertEquals(0, page.items.first { it.key == "sleep" }.points)
        assertEquals(4, page.total)
        assertEquals("活力起步", page.level)
    }
}
