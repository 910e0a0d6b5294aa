package com.zq.zqbao.feature.caipumine

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap

/** The Hilt modules of the about-us page's ViewModel ([PrefsStateViewModel]), as [MineViewModel_HiltModules] has them for the mine tab. */
object AboutUsViewModel_HiltModules {
    @InstallIn(ActivityRetainedComponent::class)
    object KeyModule {
        /** Always true: only the key's presence in the key set matters. */
        @JvmStatic
        @HiltViewModelMap.KeySet
        fun provide(): Boolean = true
    }
}
