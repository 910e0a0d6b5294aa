package app.ads2

import kotlinx.coroutines.CompletableDeferred

/** Kotlin view of the SDK's init state kept in AdSdkState: started, its result, and ready now. */
object SdkReadiness {
    val initStarted: Boolean get() = AdSdkState.sdkInitialized
    val initResult: CompletableDeferred<Boolean> get() = AdSdkState.initSignal

    fun isReady(): Boolean = AdSdkState.isReady()
}
