package com.solnoza.fhxsjsb.feature.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.style.MainScreenState
import androidx.lifecycle.viewModelScope
import app.init.UserRepository
import com.zq.zqbao.data.remote.model.VersionCheckResponse
import config.AdConfig
import config.AppInfo
import download.DownloadFailed
import download.DownloadStatus
import download.Downloading
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maindata.MainDataSource
import mainservice.MainService
import okhttp3.OkHttpClient
import okhttp3.Request
import tracking.EventTracker

/**
 * The main screen: the selected bottom tab (0 novel home, 1 bookshelf, 2 earn, 3 mine), which tabs show, the earn
 * tab's refreshes, today's time in the app, and the version check with its upgrade download.
 */
class MainViewModel(
    private val dataSource: MainDataSource,
    private val mainService: MainService,
    private val userRepository: UserRepository,
    private val adConfig: AdConfig,
    private val okHttpClient: OkHttpClient,
    val eventTracker: EventTracker,
) : ViewModel() {

    private val _currentTab = MutableStateFlow(1)
    val currentTab: StateFlow<Int> = _currentTab.asStateFlow()
    /** The navigation graph's name for [currentTab]. */
    val mainTabIndex: StateFlow<Int> get() = currentTab

    /** The novel home tab (0) shows only when this is on. */
    val novelHomeEnabled: StateFlow<Boolean> = dataSource.novelHomeEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /** Tab id to shown; a tab with no entry shows. */
    val tabVisibility: StateFlow<Map<Int, Boolean>> = dataSource.tabVisibility.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val _isLoggedIn = MutableStateFlow(dataSource.isLoggedIn())
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    /** Goes up each time the earn tab has to reload: it was opened, or the Fuli page over it closed. */
    private val _earnTabState = MutableStateFlow(0)
    val earnTabState: StateFlow<Int> = _earnTabState.asStateFlow()

    private val _showUpgradeDialog = MutableStateFlow(false)
    val showUpgradeDialog: StateFlow<Boolean> = _showUpgradeDialog.asStateFlow()
    private val _versionInfo = MutableStateFlow<VersionCheckResponse?>(null)
    val versionInfo: StateFlow<VersionCheckResponse?> = _versionInfo.asStateFlow()
    private val _downloadState = MutableStateFlow<DownloadStatus>(DownloadStatus.Idle)
    val downloadState: StateFlow<DownloadStatus> = _downloadState.asStateFlow()
    private var versionChecked = false

    /** The usage timer MainActivity starts on start; one runs at a time. */
    var startTimersJob: Job? = null

    /** Restarts today's step tracking at launch; the restart receiver refuses it without privacy consent. */
    val initSteps = StepInit()

    inner class StepInit {
        suspend fun handle() {
            if (!adConfig.privacyAgreed) return
            val context = adConfig.context
            context.sendBroadcast(Intent("com.zq.zqbao.walker.action.RESTART_STEP_TRACKING").setPackage(context.packageName))
        }
    }

    private fun isTabShown(tab: Int): Boolean =
        tab in 0..3 && (tab != 0 || novelHomeEnabled.value) && tabVisibility.value[tab] != false

    /** Selects [index] when that tab is shown; a hidden tab is refused. */
    fun switchTab(index: Int) {
        if (!isTabShown(index) || index == _currentTab.value) return
        _currentTab.value = index
        if (index == 2) _earnTabState.value++
    }

    fun selectTab(index: Int) = switchTab(index)

    /** The page id the tab's exposure is reported under; null for a tab that is not shown. */
    fun pageIdForTab(tab: Int): Int? = tab.takeIf { isTabShown(it) }

    /** The behaviour task the earn popup offers on [tab]: the shown tab's own id, null for a hidden tab. */
    fun currentBehaviorTaskId(tab: Int): Int? = pageIdForTab(tab)

    /** Whether the earn popup may enter by itself for a guest (AutoEntryEffect), which sets [autoEntryTriggered] when it did. */
    @JvmField val autoEntryEnabled: StateFlow<Boolean> = MutableStateFlow(true)
    @JvmField var autoEntryTriggered = false

    /** Keeps the selection on a shown tab: with the novel home turned off, tab 0 falls back to the bookshelf. */
    fun onTabChanged(tab: Int, homeEnabled: Boolean) {
        if (tab == 0 && !homeEnabled) _currentTab.value = 1
        _isLoggedIn.value = dataSource.isLoggedIn()
    }

    /** Keeps [screenState]'s login in step with this screen's until [owner] stops; [refreshNow] re-reads it first. */
    fun observe(owner: LifecycleOwner, screenState: MainScreenState, refreshNow: Boolean) {
        if (refreshNow) _isLoggedIn.value = dataSource.isLoggedIn()
        val job = owner.lifecycleScope.launch { isLoggedIn.collect { screenState.onLoginChanged(it) } }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                job.cancel()
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun onFuliPageClosed() {
        _earnTabState.value++
    }

    /** Counts the time in the app while the screen is started, a second at a time, until [stopTimers]. */
    suspend fun startTimers() {
        while (currentCoroutineContext().isActive) {
            delay(1_000L)
            dataSource.addUsageSeconds(1L)
        }
    }

    suspend fun stopTimers() {
        startTimersJob?.cancel()
        startTimersJob = null
    }

    /** Syncs the saved user config (notices, switches, tab settings) with the server, and the login with it. */
    suspend fun refreshSavedNotice() {
        if (dataSource.isLoggedIn()) userRepository.refreshUserInfo()
        _isLoggedIn.value = dataSource.isLoggedIn()
    }

    /** Asks the server once per screen whether a newer version exists; a newer one opens the upgrade dialog. */
    suspend fun checkVersion(context: Context) {
        if (versionChecked) return
        versionChecked = true
        val info = mainService.checkVersion(AppInfo.VERSION_NAME, AppInfo.CHANNEL).getOrNull() ?: run {
            versionChecked = false
            return
        }
        if (!info.hasUpdate) return
        _versionInfo.value = info
        _showUpgradeDialog.value = true
    }

    /** Type 1 downloads the package and hands it to the installer; any other type opens the download page. */
    fun startUpgrade(context: Context) {
        val info = _versionInfo.value ?: return
        val url = info.downloadUrl?.takeIf { it.isNotBlank() } ?: run {
            _downloadState.value = DownloadFailed("下载地址为空")
            return
        }
        if ((info.type ?: 1) != 1) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                _downloadState.value = DownloadFailed(e.message ?: "无法打开下载页")
            }
            return
        }
        if (_downloadState.value is Downloading) return
        _downloadState.value = Downloading(0)
        viewModelScope.launch {
            val file = File(context.cacheDir, "upgrade/${info.latestVersion}.apk")
            val result = withContext(Dispatchers.IO) { runCatching { download(url, file) } }
            result.onSuccess {
                _downloadState.value = DownloadStatus.Completed(file)
                install(context, file)
            }.onFailure { _downloadState.value = DownloadFailed(it.message ?: "下载失败") }
        }
    }

    private fun download(url: String, file: File) {
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            val body = response.body ?: error("下载内容为空")
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) _downloadState.value = Downloading((done * 100 / total).toInt())
                    }
                }
            }
        }
    }

    private fun install(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.packageName + ".upgrade", file), "application/vnd.android.package-archive")
            context.startActivity(intent)
        }.onFailure { _downloadState.value = DownloadFailed(it.message ?: "无法安装") }
    }

    /** A forced update can't be dismissed. */
    fun dismissUpgradeDialog() {
        if (_versionInfo.value?.forceUpdate == true) return
        _showUpgradeDialog.value = false
    }
}
