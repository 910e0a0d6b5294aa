// PLACEHOLDER: wt-13 writes this class
package com.zq.zqbao.feature.wechatgroup

import androidx.lifecycle.ViewModel

/** Placeholder with the constructor the DI graph (SwitchingProvider / SingletonImpl) builds it with. */
class WechatGroupState(private val repository: WechatGroupRepository) : ViewModel()
