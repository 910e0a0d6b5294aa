package com.zq.zqbao.feature.game

import ad.callback2.GameBridge
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.app.feature.novel.NovelScreenComponents
import com.google.gson.Gson
import com.zq.zqbao.data.remote.model.Game

/**
 * The games: on `game_webview/{gameJson}` the game's page in a [GameHost] with [GameBridge] added under
 * [JS_INTERFACE]; without a game, the server's game list, a tap handing the game to onNavigateToGame.
 */
object GameScreen {
    /** The name the game pages call the bridge by (`window.GameBridge.requestRewardAd(...)`). */
    const val JS_INTERFACE = "GameBridge"

    @Composable @JvmStatic
    fun Content(onBack: () -> Unit, onNavigateToGame: (Any?) -> Unit, bridges: Any?) {
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
        val game = remember(entry) {
            entry?.arguments?.getString("gameJson")?.takeIf { it.isNotBlank() }
                ?.let { runCatching { Gson().fromJson(it, Game::class.java) }.getOrNull() }
        }
        if (game == null) GameList(hiltViewModel(), onBack, onNavigateToGame) else GamePage(game, hiltViewModel(), onBack)
    }

    @Composable
    private fun TitleBar(title: String, onBack: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text(title, Modifier.padding(start = 8.dp))
        }
    }

    @Composable
    private fun GameList(viewModel: GameViewModel, onBack: () -> Unit, onNavigateToGame: (Any?) -> Unit) {
        val state by viewModel.uiState.collectAsState()
        Column(Modifier.fillMaxSize()) {
            TitleBar("游戏", onBack)
            when {
                state.loading && state.games.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
                state.games.isEmpty() -> Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.error ?: "暂无游戏", Modifier.padding(24.dp))
                    TextButton(onClick = viewModel::refresh) { Text("重试") }
                }
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(state.games, key = { it.id }) { game ->
                        Text(game.name, Modifier.fillMaxWidth().clickable { onNavigateToGame(game) }.padding(16.dp))
                    }
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Composable
    private fun GamePage(game: Game, rewards: GameRewardViewModel, onBack: () -> Unit) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val progress = remember { mutableIntStateOf(0) }
        val failure = remember { mutableStateOf<String?>(null) }
        val host = remember(game) {
            GameHost(
                context, game, rewards.prefs, rewards.adManager,
                onProgress = { progress.intValue = it },
                rewardStateListener = { showing -> "游戏激励广告状态: showing=$showing".d },
                onOpenUrl = { url -> runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } },
                onLoadFailed = { failure.value = it.ifBlank { "游戏加载失败" } },
                onClose = onBack,
                onEvent = { url -> "游戏页面加载完成: $url".d },
            )
        }
        DisposableEffect(host) {
            val activity = NovelScreenComponents.findActivity(context)
            val adManager = rewards.adManager
            adManager.activity = activity
            host.addJavascriptInterface(
                GameBridge(context, host, game, rewards.prefs, adManager, host.jsCallHelper, host.rewardStateListener, host.onClose, host.onOpenUrl),
                JS_INTERFACE,
            )
            rewards.webBridge = host.jsCallHelper
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> { host.onResume(); host.jsCallHelper.notifyLifecycle("resume"); rewards.setPageResumed(true) }
                    Lifecycle.Event.ON_PAUSE -> { host.onPause(); host.jsCallHelper.notifyLifecycle("pause"); rewards.setPageResumed(false) }
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            host.startLoad(0L, game.url, "open")
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                rewards.setPageResumed(false)
                rewards.webBridge = null
                if (adManager.activity === activity) adManager.activity = null
                host.removeJavascriptInterface(JS_INTERFACE)
                host.destroy()
            }
        }
        BackHandler { if (host.canGoBack()) host.goBack() else onBack() }
        Column(Modifier.fillMaxSize()) {
            TitleBar(game.name, onBack)
            if (progress.intValue in 0..99) LinearProgressIndicator(progress = { progress.intValue / 100f }, modifier = Modifier.fillMaxWidth())
            Box(Modifier.fillMaxSize()) {
                AndroidView(factory = { host }, modifier = Modifier.fillMaxSize())
                val error = failure.value
                if (error != null) {
                    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(error, Modifier.padding(24.dp))
                        TextButton(onClick = { failure.value = null; host.retryCount = 0; host.startLoad(0L, game.url, "manual_retry") }) { Text("重试") }
                    }
                }
            }
        }
    }
}
