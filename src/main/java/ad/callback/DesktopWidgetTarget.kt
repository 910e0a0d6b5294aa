/*
 * Immutable data class holding four strings: type, value, vendor and scene.
 */
package ad.callback

data class DesktopWidgetTarget(
    val type: String,
    val value: String,
    val vendor: String,
    val scene: String
)
