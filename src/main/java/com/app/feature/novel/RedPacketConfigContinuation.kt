/*
 * Reloads app init config, then passes the reward store's switch, red packet and treasure box
 * settings to the view model with the reason, then refreshes reward state.
 */
package com.app.feature.novel

@Suppress("unused")
private suspend fun RedPacketConfigContinuation(viewModel: NovelViewModel, reason: String) {
    viewModel.novelRepository.fetchAppInitConfig()
    val rewardConfig = viewModel.rewardConfigStore
    viewModel.applyRewardConfig(
        rewardConfig.novelRewardSwitch() == 1,
        rewardConfig.redPacketConfig(),
        rewardConfig.treasureBoxConfig(),
        reason
    )
    viewModel.refreshRewardState()
}
