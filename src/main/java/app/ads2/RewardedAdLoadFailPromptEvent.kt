/*
 * The default token keeps otherwise equal prompt events distinct.
 */
package app.ads2

data class RewardedAdLoadFailPromptEvent(
    val displayType: String,
    val message: String,
    val buttonText: String,
    val token: Long = System.currentTimeMillis()
)
