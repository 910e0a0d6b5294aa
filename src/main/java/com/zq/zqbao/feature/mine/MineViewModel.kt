package com.zq.zqbao.feature.mine

import androidx.lifecycle.ViewModel
import app.ads2.AdConfigRepository
import app.init.UserRepository
import com.zq.zqbao.data.local.db.dao.UserDao
import config.AdConfig
import music.BgMusicManager
import tracking.EventTracker

/**
 * The mine tab's view model under its key com.zq.zqbao.feature.mine.MineViewModel, as the graph
 * builds it. No screen of the sources reads a member of it yet.
 */
class MineViewModel(
    private val userDao: UserDao,
    private val prefs: AdConfig,
    private val userRepository: UserRepository,
    private val bgMusicManager: BgMusicManager,
    private val advRequest: AdConfigRepository,
    private val eventTracker: EventTracker,
) : ViewModel()
