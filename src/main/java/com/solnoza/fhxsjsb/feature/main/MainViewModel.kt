// PLACEHOLDER: wt-main writes this class
package com.solnoza.fhxsjsb.feature.main

import androidx.lifecycle.ViewModel
import app.init.UserRepository
import config.AdConfig
import maindata.MainDataSource
import mainservice.MainService
import okhttp3.OkHttpClient
import tracking.EventTracker

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class MainViewModel(
    private val dataSource: MainDataSource,
    private val mainService: MainService,
    private val userRepository: UserRepository,
    private val prefs: AdConfig,
    private val okHttpClient: OkHttpClient,
    private val eventTracker: EventTracker,
) : ViewModel()
