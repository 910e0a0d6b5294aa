package com.zq.zqbao.feature.question

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdConfigRepository
import app.ads2.AdConfigStore
import app.ads2.AdFlowController
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.init.UserRepository
import audio.SoundEffectManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import music.BgMusicManager
import network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import run.Screen
import android.os.Looper
import android.view.View
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import server.await
import java.time.Duration
import server.ApiGraph
import server.ApiServer
import server.awaitMain
import server.clearUserDisabledNotice
import server.drainMain
import tracking.EventTracker

/** Answering questions pays their coins, and past the free answers the real-name check holds the answer back. */
@RunWith(RobolectricTestRunner::class)
class QuestionViewModelTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = ApiGraph(context)
    private val users = UserRepository(context, graph.api, graph.store, graph.userDao)

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun signIn(device: String) = runBlocking { users.track("Pixel 8", "", "", device, "1.0.0").getOrThrow().also { users.saveTrackResponse(it) } }

    private fun viewModel(): QuestionViewModel {
        val store = AdConfigStore()
        val prompt = RewardedAdPromptHandler(graph.api, graph.socket)
        val ads = GromoreAdManager(context, graph.store, graph.api, graph.socket, store, prompt)
        val adRequest = AdConfigRepository(graph.api, graph.store, store)
        return QuestionViewModel(QuestionRepository(graph.api), graph.store, BgMusicManager(context), EventTracker(), adRequest, ads,
            AdFlowController(graph.store, adRequest, ads), graph.api, SoundEffectManager(context), graph.socket, context)
    }

    private fun QuestionViewModel.answerRight() {
        val q = _currentQuestion.value!!
        answer(server.state.quiz.bank.first { it.id == q.id }.answer)
        awaitMain { (_answerState.value as? AnsweredState)?.result?.questionId == q.id }
        next()
        awaitMain { _currentQuestion.value?.id != q.id }
    }

    @Test
    fun rightAnswersPayAndTheRealNameCheckHoldsTheNextAnswer() {
        val session = signIn("dev-j27")
        // Withdrawal records that fail to load show none.
        server.state.users[session.userId]!!.disabled = true
        viewModel().run {
            loadWithdrawRecords(true)
            assertTrue(loading.value)
            awaitMain { !loading.value }
            assertTrue(items.value.isEmpty())
        }
        server.state.users[session.userId]!!.disabled = false
        clearUserDisabledNotice()
        val vm = viewModel()
        runBlocking { vm.refresh() }
        repeat(3) { vm.answerRight() }
        assertEquals(15.0, server.state.users[session.userId]!!.coins, 1e-9)
        assertEquals(3, vm.currentCount)

        // The fourth answer needs a verified real name: it is held and the dialog is shown.
        val fourth = vm._currentQuestion.value!!
        val right = server.state.quiz.bank.first { it.id == fourth.id }.answer
        vm.answer(right)
        awaitMain { vm._showRealNameDialog.value }
        assertEquals(right, vm.pendingAnswer)

        // A wrong check digit is refused and nothing is sent.
        runBlocking { vm.verifyRealName("张三", "11010519900307123X") }
        assertEquals("身份证号码不正确", vm._errorState.value)
        assertTrue(vm._showRealNameDialog.value)

        runBlocking { vm.verifyRealName("张三", "110105199003071239") }
        assertFalse(vm._showRealNameDialog.value)
        assertTrue(vm._userState.value!!.verified)
        assertNull(vm.pendingAnswer)
        awaitMain { (vm._answerState.value as? AnsweredState)?.result?.questionId == fourth.id }
        assertEquals(20.0, server.state.users[session.userId]!!.coins, 1e-9)
    }

    @Test
    fun wrongAnswersGoToTheBookAndAnIdServesOneAccount() {
        signIn("dev-j27-a")
        val vm = viewModel()
        runBlocking { vm.refresh() }
        val q = vm._currentQuestion.value!!
        val wrong = (server.state.quiz.bank.first { it.id == q.id }.answer + 1) % q.options.size
        vm.answer(wrong)
        awaitMain { vm._answerState.value is AnsweredState }
        assertFalse((vm._answerState.value as AnsweredState).result.correct)
        val book = runBlocking { vm.repository.fetchWrongAnswers().getOrThrow() }
        assertEquals(listOf(q.id to wrong), book.map { it.question.id to it.answer })
        runBlocking { vm.verifyRealName("李四", "110105199003071239") }
        assertTrue(vm._userState.value!!.verified)

        // Another account (another device, signed out first) can't verify with the same id, and a minor can't verify at all.
        runBlocking { graph.store.saveAccessToken("") }
        val b = signIn("dev-j27-b")
        assertTrue(b.isNewUser)
        val other = viewModel()
        runBlocking { other.verifyRealName("王五", "110105199003071239") }
        assertEquals("该身份证已被其他账号认证", other._errorState.value)
        runBlocking { other.verifyRealName("王五", "110105201801010019") }
        assertEquals("未满18周岁无法参与", other._errorState.value)
        assertFalse(runBlocking { other.repository.fetchCardInfo() }!!.verified)
    }

    @Test
    fun aRightAnswerShowsItsCoinReward() {
        signIn("dev-j27-coin")
        val vm = viewModel()
        runBlocking { vm.refresh() }
        val q = vm._currentQuestion.value!!
        vm.answer(server.state.quiz.bank.first { it.id == q.id }.answer)
        awaitMain { vm.coinReward.value != null }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            vm.coinReward.collectAsState().value?.let { AnswerCoinRewardEffectOverlay(it, vm::onCoinRewardFinished, Modifier.fillMaxSize()) }
        }
        // The reward the server paid for this answer plays over the page.
        awaitMain { "+5金币" in Screen.texts() }
        assertEquals(5.0, vm.coinReward.value!!.amount, 1e-9)
        vm.viewModelScope.cancel()
        drainMain()
    }

    @Test
    fun theRedPacketShowsTheCoinsOfTheClosedRewardedAd() {
        val session = signIn("dev-j22")
        val vm = viewModel()
        vm.adManager.initSdk("5001234")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val tick = { condition: () -> Boolean -> await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() } }
        vm.viewModelScope.launch { vm.openRedPacket(activity.get()) }
        // The ad plays to its verified reward, then the user closes it.
        tick { server.state.adSessions.values.any { it.userId == session.userId && it.transIds.isNotEmpty() } }
        ArrayList<View>().also { activity.get().window.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        tick { vm.redPacketReward.value != null && vm._userState.value != null }
        val paid = server.state.adSessions.values.single { it.userId == session.userId }.coin
        assertTrue(paid > 0)
        assertEquals(paid, vm.redPacketReward.value!!.coin, 1e-9)
        assertEquals(server.state.users[session.userId]!!.coins, vm._userState.value!!.coins, 1e-9)
        vm.viewModelScope.cancel()
        activity.destroy()
        drainMain()
    }
}
