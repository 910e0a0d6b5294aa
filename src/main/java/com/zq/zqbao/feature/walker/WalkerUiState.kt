/*
 * Holds the whole walker screen state as one immutable value. Callers replace it with copy() so
 * every field changes in one update. Step counts are kept as preformatted strings, separate from
 * the numeric coin amount, and the default texts show before any data arrives.
 */
package com.zq.zqbao.feature.walker

/**
 * A null dialogState means no dialog is open. The loading, rewardVideoLoading and errorMessage
 * fields start cleared, so a fresh instance is an idle, error-free screen.
 */
data class WalkerUiState(
    val pageState: WalkerPageState = WalkerPageState.Idle,
    val todayStepsText: String = "0",
    val totalStepsText: String = "0",
    val exchangeableCoins: Long = 0L,
    val isExchanged: Boolean = false,
    val actionText: String = "晚上19:00后可兑换",
    val actionHintText: String = "",
    val rewardVideoButtonText: String = "看视频翻倍领金币",
    val rewardDismissText: String = "放弃翻倍，立即领取",
    val ruleConfirmText: String = "好的",
    val dialogState: WalkerDialogState? = null,
    /** 收益记录列表，默认空列表 */
    val incomeRecords: List<IncomeRecord> = emptyList(),
    /** 开始计步后置为 true */
    val hasStartedWalking: Boolean = false,
    /** 微信是否已绑定 */
    val wechatBound: Boolean = false,
    /** 是否需要展示微信绑定弹窗 */
    val shouldShowWechatBindDialog: Boolean = false,
    /** 是否提示需要身体活动权限 */
    val shouldShowMotionPermissionDialog: Boolean = false,
    val fallbackRequestId: Long = 0L,
    val loading: Boolean = false,
    val rewardVideoLoading: Boolean = false,
    val errorMessage: String? = null,
    val recordsLoadState: RecordsLoadState = RecordsLoadState.IDLE,
)
