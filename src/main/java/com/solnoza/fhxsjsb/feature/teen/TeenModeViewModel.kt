// PLACEHOLDER: wt-13 writes this class
package com.solnoza.fhxsjsb.feature.teen

import androidx.lifecycle.ViewModel
import app.init.UserRepository
import config.AdConfig

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class TeenModeViewModel(private val userRepository: UserRepository, private val prefs: AdConfig) : ViewModel()
