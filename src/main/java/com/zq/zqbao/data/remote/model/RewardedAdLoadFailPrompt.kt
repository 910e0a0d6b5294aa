package com.zq.zqbao.data.remote.model

/**
 * What to tell the user when a rewarded ad fails to load: fetched from the server or pushed over
 * the socket ("rewarded_ad_load_fail_prompt_config"), with a bundled fallback.
 */
data class RewardedAdLoadFailPrompt(
    val enabled: Boolean = true,
    val displayType: String = DEFAULT_DISPLAY_TYPE,
    val message: String = "",
    val buttonText: String = DEFAULT_BUTTON_TEXT,
    val version: Long = 0L,
    val updatedAt: String = "",
) {
    /** Trimmed, with blank texts replaced by the fallback's (Gson may also leave them null). */
    fun normalized(): RewardedAdLoadFailPrompt = copy(
        displayType = displayType.orBlank().ifBlank { DEFAULT_DISPLAY_TYPE },
        message = message.orBlank().ifBlank { DEFAULT_MESSAGE },
        buttonText = buttonText.orBlank().ifBlank { DEFAULT_BUTTON_TEXT },
        updatedAt = updatedAt.orBlank(),
    )

    companion object {
        private const val DEFAULT_DISPLAY_TYPE = "dialog"
        private const val DEFAULT_MESSAGE = "广告加载失败，请稍后再试"
        private const val DEFAULT_BUTTON_TEXT = "确定"

        fun fallback(): RewardedAdLoadFailPrompt = RewardedAdLoadFailPrompt(message = DEFAULT_MESSAGE)

        private fun String?.orBlank(): String = (this ?: "").trim()
    }
}
