/*
 * Reports a chest sheet button click through reporter with the fixed category "chest" and event
 * "chest_sheet_button_click". The source is prefixed "bookshelf_" when args is 0 and "home_" for
 * any other value. The state is passed through localizeClaimStatus.
 */
package com.app.feature.novel

class ChestSheetButtonTracker(
    private val reporter: (String, String, String, String) -> Unit,
    private val args: Int
) : (String, String, String) -> Unit {
    override fun invoke(state: String, buttonText: String, source: String) {
        when (args) {
            0 -> {
                // ASCII commas become full-width ones so the button text cannot add fields to the
                // comma-separated detail string. For example "Open, now" becomes "Open， now". The
                // text is then cut to 80 characters.
                val normalizedButtonText = buttonText.replace(",", "，").take(80)
                reporter(
                    "chest",
                    "chest_sheet_button_click",
                    "bookshelf_${normalizeChestTaskId(source)}",
                    "state=${localizeClaimStatus(state)},buttonText=$normalizedButtonText".trim()
                )
            }
            else -> {
                val normalizedButtonText = buttonText.replace(",", "，").take(80)
                reporter(
                    "chest",
                    "chest_sheet_button_click",
                    "home_${normalizeChestTaskId(source)}",
                    "state=${localizeClaimStatus(state)},buttonText=$normalizedButtonText"
                )
            }
        }
    }
}
