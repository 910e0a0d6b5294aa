/*
 * Syncs one pending withdrawal's status and shows the result in a toast. It then refreshes
 * records, sign-in and calendar, and clears the pending marker. On failure it only shows a toast,
 * so the marker stays set.
 */
package com.zq.zqbao.feature.fuli

/**
 * 提现状态同步协程。
 *
 * 流程：
 * 1. 调用仓库接口获取最新提现状态；
 * 2. 后端消息非空时提示该消息，否则提示状态已更新；
 * 3. 刷新提现记录、签到与日历，并清除待同步标记；
 * 4. 请求失败时提示稍后刷新提现记录。
 */

internal suspend fun syncWithdrawStatus(
    viewModel: FuliViewModel,
    pendingSyncId: Int
) {
    viewModel.repository.getWithdrawStatus(pendingSyncId)
        .onSuccess { resp ->
            val msg = resp.message?.trim().orEmpty()
            viewModel.toastMessage.value = if (msg.isNotEmpty()) msg else "提现状态已更新"
            viewModel.refreshWithdrawRecords(true)
            viewModel.refreshSignInAndCalendar()
            viewModel.pendingSyncWithdraw = null
        }
        .onFailure {
            viewModel.toastMessage.value = "提现状态同步中，请稍后刷新提现记录"
        }
}
