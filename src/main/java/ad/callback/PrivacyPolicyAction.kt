/*
 * Chooses one activity action by index and returns its result as Any. Index 0 builds a
 * ThemeViewModel from settingsStore. Index 1 optionally submits a refused grant and then finishes
 * the activity. Indexes 2 and 3 both call finishAffinity. Every other index navigates to
 * "teen_mode" and returns Unit.
 */
package ad.callback

import com.solnoza.fhxsjsb.MainActivity
import com.umeng.commonsdk.UMConfigure
import navigation.NavigationHelper
import theme.ThemeViewModel
import umeng.UmengHelper

// Activity actions shared by several dialog callbacks, selected by index.
class PrivacyPolicyAction(
    private val activity: MainActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> ThemeViewModel(activity.settingsStore)

            // Reports the refused privacy grant to Umeng before closing
            1 -> {
                // Submission happens only when UmengHelper reports a valid app key. A thrown
                // Exception is caught, so finish() still runs in both cases.
                if (UmengHelper.isAppKeyValid()) {
                    try {
                        UMConfigure.submitPolicyGrantResult(activity.applicationContext, false)
                        "友盟隐私授权结果已上报：拒绝, appKey=" + UmengHelper.maskedAppKey()
                    } catch (e: Exception) {
                        "友盟隐私拒绝上报异常: " + e.message
                    }
                }
                activity.finish()
            }

            2 -> activity.finishAffinity()

            3 -> activity.finishAffinity()

            else -> {
                NavigationHelper.navigate(activity, null, "teen_mode")
                Unit
            }
        }
    }
}
