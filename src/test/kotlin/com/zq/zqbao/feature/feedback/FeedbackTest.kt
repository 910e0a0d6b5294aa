package com.zq.zqbao.feature.feedback

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.zq.zqbao.data.remote.api.TrackRequest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
import server.ApiGraph
import server.ApiServer
import server.await
import java.io.File

/** The feedback form, the user's tickets and a supplement, through the feature's ViewModels and actions. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val server = ApiServer().start().also { ServerConfig.use(it.url) }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        ServerConfig.use(null)
        server.stop()
    }

    private fun repository(): FeedbackRepository = runBlocking {
        val graph = ApiGraph(context)
        graph.store.saveDeviceId("dev-j32")
        graph.store.saveAccessToken(graph.api.trackUser(TrackRequest(deviceId = "dev-j32", channel = "test", platform = 1)).data!!.accessToken)
        FeedbackRepository(context, graph.api)
    }

    @Test
    fun submittedFeedbackWithAnImageIsListedAndTakesASupplement() = runBlocking {
        val repository = repository()
        val form = FeedbackViewModel(repository)
        loadFeedbackPageAction(form)
        assertEquals("广告问题", form.state.value.pageResponse.categories[2].name)

        val photo = File(context.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        submitFeedbackCoroutine(form, "广告问题", "广告关不掉", " ", listOf(Uri.fromFile(photo).toString()))
        val submitted = form.state.value.successMessage!!
        assertEquals("提交成功，我们会尽快处理", submitted.toast)
        val ticket = server.state.users.values.single().feedback.single()
        assertEquals("广告问题", ticket.categoryName)
        assertTrue(ticket.images.single().contains("/files/feedback/"))

        val mine = MyFeedbackViewModel(repository)
        loadMyFeedbackCoroutine(mine, refreshing = true)
        val item = mine.state.value.list.single()
        assertEquals(submitted.id, item.id)
        assertTrue(item.canSupplement)

        val supplement = FeedbackSupplementViewModel(repository)
        submitSupplementAction(supplement, item.id, "第二次也关不掉", emptyList())
        assertEquals("补充成功", supplement.uiState.value.submitResult!!.toast)
        assertEquals(listOf("广告关不掉", "第二次也关不掉"), ticket.content)
    }

    @Test
    fun myFeedbackShowsATicketsTextAndImage() {
        val repository = repository()
        val photo = File(context.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        runBlocking { submitFeedbackCoroutine(FeedbackViewModel(repository), "广告问题", "广告关不掉", "", listOf(Uri.fromFile(photo).toString())) }
        val mine = MyFeedbackViewModel(repository)
        runBlocking { loadMyFeedbackCoroutine(mine, refreshing = true) }
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            page.get().setContent { FeedbackScreens.FeedbackScreen({}, {}, mine) }
            await { Screen.settle(1); "广告关不掉" in Screen.texts() }
            fun image(label: String) = Screen.nodes().firstOrNull { label in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
            image("反馈图片")!!.config[SemanticsActions.OnClick].action!!.invoke()
            await { Screen.settle(1); image("反馈大图") != null }
        } finally {
            page.pause().stop().destroy()
            mine.viewModelScope.cancel()
        }
    }

    @Test
    fun submissionWithEmptyContentIsRefused() = runBlocking {
        val form = FeedbackViewModel(repository())
        submitFeedbackCoroutine(form, "功能异常", "   ", "", emptyList())
        val state = form.state.value
        assertFalse(state.isSubmitting)
        assertNull(state.successMessage)
        assertEquals("请填写反馈内容", state.errorMessage)
        assertTrue(server.state.users.values.single().feedback.isEmpty())
    }
}
