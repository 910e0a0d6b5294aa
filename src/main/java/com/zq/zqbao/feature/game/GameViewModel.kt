// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.game

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zq.zqbao.data.remote.api.ApiService

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class GameViewModel(private val context: Context, private val apiService: ApiService) : ViewModel()
