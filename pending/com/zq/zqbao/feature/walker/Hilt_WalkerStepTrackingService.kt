package com.zq.zqbao.feature.walker

import android.app.Service
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base Hilt generates for @AndroidEntryPoint WalkerStepTrackingService (no Hilt processor runs
 * in this build): onCreate asks the application's component for the service component and lets it
 * inject the service's fields before the service's own onCreate runs.
 */
abstract class Hilt_WalkerStepTrackingService : Service(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as WalkerStepTrackingService_GeneratedInjector)
                .injectWalkerStepTrackingService(this as WalkerStepTrackingService)
        }
    }
}
