// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.fuli

import android.content.Context
import com.zq.zqbao.data.remote.api.ApiService

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class FuliWidgetDataProvider(private val context: Context, private val apiService: ApiService)
