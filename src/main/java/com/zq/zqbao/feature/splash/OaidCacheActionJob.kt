package com.zq.zqbao.feature.splash

/** The splash preload tasks' handle on [oaidCacheAction]. */
internal class OaidCacheAction(private val owner: SplashViewModel) {
    suspend fun execute() = owner.oaidCacheAction()
}
