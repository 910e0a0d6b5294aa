package com.zq.zqbao.feature.agent

import tracking.EventTracker
import wechat.WechatManager

/** The wallet detail list under the name its Hilt modules give it; WalletDetailViewModel does the work. */
open class AgentWalletDetailViewModel(
    repository: AgentRepository,
    wechatManager: WechatManager,
    eventTracker: EventTracker
) : WalletDetailViewModel(repository, wechatManager, eventTracker)
