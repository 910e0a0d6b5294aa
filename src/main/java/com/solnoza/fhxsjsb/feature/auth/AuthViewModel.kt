// PLACEHOLDER: wt-splash writes this class
package com.solnoza.fhxsjsb.feature.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import app.init.UserRepository
import config.AdConfig
import tracking.EventTracker
import wechat.WechatManager

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class AuthViewModel(
    private val repository: AuthRepository,
    private val userRepository: UserRepository,
    private val prefs: AdConfig,
    private val eventTracker: EventTracker,
    private val wechatManager: WechatManager,
    private val context: Context,
) : ViewModel()
