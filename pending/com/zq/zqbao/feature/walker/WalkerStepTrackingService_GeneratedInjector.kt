package com.zq.zqbao.feature.walker

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/** Hilt's entry point through which the service component injects WalkerStepTrackingService. */
@OriginatingElement(topLevelClass = WalkerStepTrackingService::class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent::class)
interface WalkerStepTrackingService_GeneratedInjector {
    fun injectWalkerStepTrackingService(walkerStepTrackingService: WalkerStepTrackingService)
}
