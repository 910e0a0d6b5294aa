// PLACEHOLDER: wt-games (GameBridge.kt) — GameBridge.kt defines debugLog; this copy stands in while GameBridge.kt is left out. Delete this file when GameBridge.kt joins the build.
package ad.callback2

// Debug log hook; intentionally a no-op, as GameBridge.kt's.
internal fun debugLog(message: String) {
}
