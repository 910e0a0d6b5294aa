// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.wechatgroup

import com.zq.zqbao.data.remote.api.ApiService

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class WechatGroupRepository(private val apiService: ApiService)
