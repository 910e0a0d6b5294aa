package com.zq.zqbao.feature.fuli

import app.ads2.AdType
import app.ads2.AdConfigRepository as GromoreConfig
import app.ads2.RewardPopupHelper

/**
 * 翻卡激励视频广告协程。
 *
 * 以翻卡场景参数发起激励视频广告，返回广告流程结果。
 */

internal suspend fun launchFlipCardRewardAd(
    config: GromoreConfig,
    pendingFlipId: String,
) = config.launchAdWork(
    AdType.REWARDED,
    pendingFlipId,
    false,
    108,
    "fuli_flip_card",
    RewardPopupHelper.adSlotIdByFlowType(108)
)
