package com.zq.zqbao.feature.agent

import tracking.EventTracker
import wechat.WechatManager

/** The wallet detail list under the name the DI graph builds (key AgentShareState of AgentWalletDetailViewModel_HiltModules). */
class AgentShareState(
    repository: AgentRepository,
    wechatManager: WechatManager,
    eventTracker: EventTracker
) : AgentWalletDetailViewModel(repository, wechatManager, eventTracker)
