/*
 * Per-show snapshot that callbacks read instead of the manager's current flow state.
 */
package app.ads2

data class RewardShowContext(
    val sid: String,
    val codeId: String?,
    val pairContext: RewardPairContext?,
    /** 本次链路 flowType，回调中直接使用 */
    val flowType: Int?,
    /** 本次链路 adPosition，回调中直接使用 */
    val adPosition: String?,
    val isPreloaded: Boolean
)
