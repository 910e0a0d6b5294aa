/*
 * One reward ad display: its source, its amounts (default zero) and its creation time.
 */
package app.ads2

/**
 * 激励广告展示记录。
 */
internal data class RewardShowRecord(
    val source: String,
    val coinAmount: Double = 0.0,
    val cashAmount: Double = 0.0,
    val shownAt: Long = System.currentTimeMillis()
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy.
     */
    @Volatile
    var reported: Boolean = false
}
