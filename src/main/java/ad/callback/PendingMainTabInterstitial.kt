/*
 * Immutable snapshot of a pending main-tab interstitial request; withCodeId returns a copy
 * differing only in code id.
 */
package ad.callback

/**
 * 主 Tab 待展示插屏快照。
 */
data class PendingMainTabInterstitial(
    val cpIndex: Int,
    val intervalSec: Int,
    val codeId: String?,
    val flowType: Int,
    val requestedAtElapsedMs: Long
) {
    fun withCodeId(codeId: String?): PendingMainTabInterstitial {
        return copy(codeId = codeId)
    }
}
