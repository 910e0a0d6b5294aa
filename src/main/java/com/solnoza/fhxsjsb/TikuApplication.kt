package com.solnoza.fhxsjsb

import ad.callback.AppLifecycleCallbacks
import ad.callback.BaseHiltApplication
import ad.callback.MeiqiaInitCallback
import ad.callback.logMessage
import ad.callback.pushInitCoroutine
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.ads2.GromoreAdManager
import com.meiqia.core.MQManager
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.PushConfig
import com.zq.zqbao.data.remote.model.UserEventBatchRequest
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.service.WebSocketService
import config.AdConfig
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pushconfig.PushConfigRepository
import tracking.EventQueue
import umeng.UmengHelper
import websocket.WebSocketLauncher

/**
 * The process: the Hilt graph (injected by BaseHiltApplication.onCreate), the event upload, the
 * activity lifecycle watch, and, once the privacy policy is agreed, Umeng, push, Meiqia and the ad
 * SDK. WorkManager builds its workers through the graph's Hilt worker factory.
 */
class TikuApplication : BaseHiltApplication(), Configuration.Provider {
    @Inject lateinit var adConfig: AdConfig
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var socketHelper: SocketHelper
    @Inject lateinit var gromoreAdManager: GromoreAdManager
    @Inject lateinit var pushConfigRepository: PushConfigRepository
    @Inject lateinit var workerFactory: HiltWorkerFactory

    val mainHandler = Handler(Looper.getMainLooper())
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Foreground bookkeeping kept by AppLifecycleCallbacks and AppTask. */
    var pendingBackgroundTask: Runnable? = null
    var startedActivityCount = 0
    var isInBackground = false
    var backgroundEnteredAtMs = 0L
    var currentActivity: WeakReference<Activity>? = null

    private var privacyInitDone = false

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        EventQueue.app.upload = { batch -> apiService.userEventBatch(UserEventBatchRequest(batch)).isSuccess }
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        UmengHelper.preInit(this)
        if (adConfig.privacyAgreed) initAfterPrivacyAgreed()
    }

    /**
     * The init that collects data or starts SDKs. It runs once, and only after the privacy policy
     * is agreed: at launch when it was agreed before, else when an activity of this session comes up
     * after the agreement.
     */
    fun initAfterPrivacyAgreed() {
        if (privacyInitDone || !adConfig.privacyAgreed) return
        privacyInitDone = true
        UmengHelper.init(this)
        appScope.launch { pushInitCoroutine(this@TikuApplication) }
        MQManager.init(this, metaData("MEIQIA_APPKEY"), MeiqiaInitCallback())
        gromoreAdManager.initSdk(metaData("GROMORE_APP_ID"))
    }

    fun userSession(): AdConfig = adConfig

    /** Back from the background: reconnects the socket and reports the app as open. */
    fun handleAppWake(reason: String, reconnect: Boolean, report: Boolean) {
        if (!adConfig.isLoggedIn()) return
        if (reconnect) runCatching { WebSocketLauncher.start(this) }.onFailure { logMessage("websocket wake failed: ${it.message}") }
        if (report) socketHelper.reportAppLifecycleState(true, reason)
    }

    fun onReturnedToForeground() {
        WebSocketService.isAppInForeground = true
    }

    /** Run by AppTask 300 ms after the last started activity stopped. */
    fun onEnteredBackground() {
        WebSocketService.isAppInForeground = false
        if (adConfig.isLoggedIn()) socketHelper.reportAppLifecycleState(false, "app_background")
    }

    private fun metaData(name: String): String = runCatching {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(name)?.toString()
    }.getOrNull().orEmpty()

    companion object {
        fun updateCurrentActivity(application: TikuApplication, activity: Activity) {
            application.currentActivity = WeakReference(activity)
            application.initAfterPrivacyAgreed()
        }

        fun applyPushConfigs(application: Context, configs: List<PushConfig>) {
            PushManager.configure(configs)
        }
    }
}
