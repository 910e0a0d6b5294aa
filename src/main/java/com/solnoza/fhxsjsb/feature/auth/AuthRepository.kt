// PLACEHOLDER: wt-splash writes this class
package com.solnoza.fhxsjsb.feature.auth

import com.zq.zqbao.data.remote.api.ApiService
import config.AdConfig

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class AuthRepository(private val apiService: ApiService, private val prefs: AdConfig)
