package com.zq.zqbao.feature.sleep

/** Whether a sleep record is running. */
enum class SleepStatus { Idle, Sleeping }

/** How the home CTA is drawn: start sleeping, sleeping (claim when coins are ready), or busy. */
enum class CtaVisualState { Start, Sleeping, Claim, Loading }

/** Which ad the next rewarded video is for: the base claim, or doubling a claim already made. */
enum class AdType { ClaimBase, Double }

/** Everything the sleep page shows. [link] and [rewardId] are read by the Java effect bodies as fields. */
data class SleepUiState(
    val sleepStatus: SleepStatus = SleepStatus.Idle,
    val sleepPageUiState: SleepHomeUiState = SleepHomeUiState("开始睡觉", CtaVisualState.Start, true),
    val isLoading: Boolean = false,
    val error: String? = null,
    val showUnlockDialog: Boolean = false,
    val isUnlockDialogProcessing: Boolean = false,
    val unlockDialogError: String? = null,
    val rewardPopup: SleepRewardPopupUiState? = null,
    val records: List<SleepIncomeRecordUiState> = emptyList(),
    val lastClaimedCoin: Long = 0L,
    val doubledCoin: Long = 0L,
    @JvmField val link: String? = null,
    @JvmField val rewardId: String? = null,
)

/** Fixed facts of the sleep feature: its ad scene and the design width its layout scales from. */
object SleepConfig {
    const val REWARD_SCENE = "sleep_reward_ad"
    const val REWARD_FLOW_TYPE = 24
    const val DESIGN_WIDTH_DP = 375

    /** Compose stability marker the generated code reads. */
    @JvmField val flag: Int = 0
}
