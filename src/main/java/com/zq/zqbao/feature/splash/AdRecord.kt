package com.zq.zqbao.feature.splash

/** How a splash run's launch ad ended: skipped, failed, or handed to the ad load. */
enum class AdRecord { Skip, Fail, Load }
